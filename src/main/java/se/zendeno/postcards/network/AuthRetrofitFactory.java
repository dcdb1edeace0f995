/*
 * Builds the Retrofit for the token endpoint by passing an HTTP client, a preconfigured builder
 * and the environment to NetworkModule.createBaseRetrofit. The providers are stored and resolved
 * only inside get.
 */
package se.zendeno.postcards.network;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger factory for the Retrofit of the token endpoint: no access token (the token manager builds
 * on it), so it uses the plain client of NetworkModule.createBaseRetrofit.
 */
public final class AuthRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<ApiEnvironment> environmentProvider;

  public AuthRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ApiEnvironment> environmentProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  public static AuthRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ApiEnvironment> environmentProvider) {
    return new AuthRetrofitFactory(okHttpClientProvider, retrofitBuilderProvider, environmentProvider);
  }

  @Override
  public Retrofit get() {
    // No TokenManager is requested. Because the token manager builds on this Retrofit, requesting
    // one here would make the dependency graph circular. All three providers are asked again on
    // every call.
    return NetworkModule.createBaseRetrofit(okHttpClientProvider.get(), retrofitBuilderProvider.get(), environmentProvider.get());
  }
}
