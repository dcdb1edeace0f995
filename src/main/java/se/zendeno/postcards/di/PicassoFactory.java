/*
 * Supplies Picasso by reading a Context and an OkHttpClient from its two providers and passing
 * them to ProvidersKt.providePicasso. A null result is rejected with a NullPointerException. This
 * factory keeps no instance of its own.
 */
package se.zendeno.postcards.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class PicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PicassoFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static PicassoFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PicassoFactory(contextProvider, okHttpClientProvider);
  }

  public static Picasso providePicasso(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ProvidersKt.providePicasso(context, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Picasso get() {
    // Reads both providers on every call. In AppComponentImpl the OkHttpClient provider is
    // DoubleCheck-wrapped, so Picasso shares the client that the Retrofit instances use.
    return providePicasso(contextProvider.get(), okHttpClientProvider.get());
  }
}
