/*
 * A Dagger factory that builds a new RenderRepository on every get(), reading the context,
 * Picasso, PostcardBitmapRenderer and PostcardSizeRepository providers once each. Nothing is
 * cached, so every call returns a separate repository.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.zendeno.postcards.createpostcardflow.rendering.PostcardBitmapRenderer;

public final class RenderRepositoryFactory implements Factory<RenderRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<PostcardBitmapRenderer> bannerProvider;
    private final Provider<PostcardSizeRepository> renderProvider;

    public RenderRepositoryFactory(Provider<Context> contextProvider, Provider<Picasso> picassoProvider, Provider<PostcardBitmapRenderer> bannerProvider, Provider<PostcardSizeRepository> renderProvider) {
        this.contextProvider = contextProvider;
        this.picassoProvider = picassoProvider;
        this.bannerProvider = bannerProvider;
        this.renderProvider = renderProvider;
    }

    @Override
    public RenderRepository get() {
        // Arguments are passed by position as context, Picasso, PostcardBitmapRenderer, then
        // PostcardSizeRepository, and must match the order of RenderRepository's constructor.
        return new RenderRepository(this.contextProvider.get(), this.picassoProvider.get(), this.bannerProvider.get(), this.renderProvider.get());
    }

    /**
     * Static entry point that takes the same providers, in the same order, as the constructor.
     */
    public static RenderRepositoryFactory create(Provider<Context> contextProvider, Provider<Picasso> picassoProvider, Provider<PostcardBitmapRenderer> bannerProvider, Provider<PostcardSizeRepository> renderProvider) {
        return new RenderRepositoryFactory(contextProvider, picassoProvider, bannerProvider, renderProvider);
    }
}
