/*
 * Builds the Retrofit for the app's own API by passing an HTTP client, a preconfigured builder,
 * the token manager and the environment to NetworkModule.createPostcardsRetrofit. The four
 * providers are stored unresolved and read only inside get, so this factory can be created before
 * those objects exist.
 */
package se.zendeno.postcards.network;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import se.zendeno.postcards.network.authapi.TokenManager;

/**
 * Dagger factory for the Retrofit of the app's API (API URL, with the access token).
 */
public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<TokenManager> tokenManagerProvider;
  private final Provider<ApiEnvironment> environmentProvider;

  public ApiRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<TokenManager> tokenManagerProvider, Provider<ApiEnvironment> environmentProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  public static ApiRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<TokenManager> tokenManagerProvider, Provider<ApiEnvironment> environmentProvider) {
    return new ApiRetrofitFactory(okHttpClientProvider, retrofitBuilderProvider, tokenManagerProvider, environmentProvider);
  }

  @Override
  public Retrofit get() {
    // The providers are asked left to right on every call. Whether the client and builder are
    // shared with other Retrofits depends on how the given providers are scoped, since
    // OkHttpClientFactory on its own makes a new client each time.
    return NetworkModule.createPostcardsRetrofit(okHttpClientProvider.get(), retrofitBuilderProvider.get(), tokenManagerProvider.get(), environmentProvider.get());
  }
}
