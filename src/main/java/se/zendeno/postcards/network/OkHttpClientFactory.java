/*
 * Supplies the OkHttpClient that NetworkModule.createOkHttpClient builds from a version string and
 * an Android context.
 */
package se.zendeno.postcards.network;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for the shared OkHttpClient; a new client on each get call.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<String> versionProvider;
  private final Provider<Context> contextProvider;

  public OkHttpClientFactory(Provider<String> versionProvider, Provider<Context> contextProvider) {
    this.versionProvider = versionProvider;
    this.contextProvider = contextProvider;
  }

  public static OkHttpClientFactory create(Provider<String> versionProvider, Provider<Context> contextProvider) {
    return new OkHttpClientFactory(versionProvider, contextProvider);
  }

  @Override
  public OkHttpClient get() {
    // The version provider is read before the context provider. Both are asked again on every
    // call, as each call yields a new client.
    return NetworkModule.createOkHttpClient(versionProvider.get(), contextProvider.get());
  }
}
