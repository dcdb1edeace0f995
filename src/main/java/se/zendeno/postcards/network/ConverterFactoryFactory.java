/*
 * Supplies the MoshiConverterFactory that NetworkModule builds from the app's Moshi instance.
 */
package se.zendeno.postcards.network;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Dagger factory for the Moshi converter used by every Retrofit builder.
 */
public final class ConverterFactoryFactory implements Factory<MoshiConverterFactory> {
  private final Provider<Moshi> moshiProvider;

  public ConverterFactoryFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static ConverterFactoryFactory create(Provider<Moshi> moshiProvider) {
    return new ConverterFactoryFactory(moshiProvider);
  }

  @Override
  public MoshiConverterFactory get() {
    // The Moshi provider is read on every call, so each converter wraps whatever Moshi that
    // provider returns at that moment.
    return NetworkModule.createMoshiConverterFactory(moshiProvider.get());
  }
}
