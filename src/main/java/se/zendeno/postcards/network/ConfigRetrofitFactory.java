/*
 * Builds the Retrofit that fetches the remote config files by passing an HTTP client, a
 * preconfigured builder and the environment to NetworkModule.createApiRetrofit. The providers are
 * resolved only when get runs.
 */
package se.zendeno.postcards.network;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger factory for the Retrofit of the remote config files, built by
 * NetworkModule.createApiRetrofit (no access token).
 */
public final class ConfigRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<ApiEnvironment> environmentProvider;

  public ConfigRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ApiEnvironment> environmentProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  public static ConfigRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ApiEnvironment> environmentProvider) {
    return new ConfigRetrofitFactory(okHttpClientProvider, retrofitBuilderProvider, environmentProvider);
  }

  @Override
  public Retrofit get() {
    // This calls createApiRetrofit, while ApiRetrofitFactory calls createPostcardsRetrofit. The
    // NetworkModule method names do not follow the factory names, so check the target method
    // before changing either call.
    return NetworkModule.createApiRetrofit(okHttpClientProvider.get(), retrofitBuilderProvider.get(), environmentProvider.get());
  }
}
