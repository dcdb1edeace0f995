/*
 * Builds a PostcardBitmapRenderer from an injected Context and Picasso. Both providers are held at
 * construction but not resolved then; each get() call resolves them and creates a fresh renderer,
 * so no renderer is cached here.
 */
package se.zendeno.postcards.createpostcardflow.rendering;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

public final class PostcardImageLoaderFactory implements Factory<PostcardBitmapRenderer> {
   private final javax.inject.Provider<Context> contextProvider;
   private final javax.inject.Provider<Picasso> picassoProvider;

   public PostcardImageLoaderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Picasso> picassoProvider) {
      this.contextProvider = contextProvider;
      this.picassoProvider = picassoProvider;
   }

   @Override
   public PostcardBitmapRenderer get() {
      // Providers are queried on every call, so a provider that returns new objects yields a
      // renderer built on those new objects.
      return new PostcardBitmapRenderer(this.contextProvider.get(), this.picassoProvider.get());
   }

   /**
    * Static shortcut that simply calls the constructor with the same two providers.
    */
   public static PostcardImageLoaderFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Picasso> picassoProvider) {
      return new PostcardImageLoaderFactory(contextProvider, picassoProvider);
   }
}
