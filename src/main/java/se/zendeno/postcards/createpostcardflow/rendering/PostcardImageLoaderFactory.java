package se.zendeno.postcards.createpostcardflow.rendering;

import android.content.Context;

import com.squareup.picasso.Picasso;

import e.b.d_2;

/**
 * Each get() builds a new PostcardBitmapRenderer; nothing is cached between calls.
 */
public final class PostcardImageLoaderFactory implements d_2<PostcardBitmapRenderer> {
   private final g.a.a<Context> contextProvider;
   private final g.a.a<Picasso> picassoProvider;

   public PostcardImageLoaderFactory(g.a.a<Context> contextProvider, g.a.a<Picasso> picassoProvider) {
      this.contextProvider = contextProvider;
      this.picassoProvider = picassoProvider;
   }

   @Override
   public PostcardBitmapRenderer get() {
      // Both providers are read on every get(), not once at construction.
      return new PostcardBitmapRenderer(this.contextProvider.get(), this.picassoProvider.get());
   }

   public static PostcardImageLoaderFactory create(g.a.a<Context> contextProvider, g.a.a<Picasso> picassoProvider) {
      return new PostcardImageLoaderFactory(contextProvider, picassoProvider);
   }
}
