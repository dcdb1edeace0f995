/*
 * Builds the Retrofit for the hitta.se search by passing an HTTP client, a preconfigured builder
 * and the environment to NetworkModule.createHittaRetrofit. The providers are resolved only inside
 * get.
 */
package se.zendeno.postcards.network;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger factory for the Retrofit of the hitta.se search, with its signed headers.
 */
public final class HittaRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<ApiEnvironment> environmentProvider;

  public HittaRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ApiEnvironment> environmentProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  public static HittaRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ApiEnvironment> environmentProvider) {
    return new HittaRetrofitFactory(okHttpClientProvider, retrofitBuilderProvider, environmentProvider);
  }

  @Override
  public Retrofit get() {
    // All three providers are asked again on each call, so a change in what they return reaches
    // the next Retrofit built.
    return NetworkModule.createHittaRetrofit(okHttpClientProvider.get(), retrofitBuilderProvider.get(), environmentProvider.get());
  }
}
