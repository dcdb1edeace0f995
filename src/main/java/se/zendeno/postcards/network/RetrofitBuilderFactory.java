/*
 * Supplies the Retrofit builder that NetworkModule.createRetrofitBuilder wraps around the Moshi
 * converter, as the starting point for the Retrofit factories.
 */
package se.zendeno.postcards.network;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Dagger factory for a Retrofit builder with the Rx call adapter and the Unit and Moshi converters.
 */
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public RetrofitBuilderFactory(Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static RetrofitBuilderFactory create(Provider<MoshiConverterFactory> converterFactoryProvider) {
    return new RetrofitBuilderFactory(converterFactoryProvider);
  }

  @Override
  public Retrofit.Builder get() {
    // The converter is resolved on every call. Whether the Retrofit factories share one builder
    // depends on how this factory is scoped where it is used.
    return NetworkModule.createRetrofitBuilder(converterFactoryProvider.get());
  }
}
