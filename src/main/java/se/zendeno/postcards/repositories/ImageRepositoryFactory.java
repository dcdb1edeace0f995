/*
 * Dagger factory that, on every get call, wraps an ImageBankRepository from its provider in a new
 * ImageRepositoryHolder; the holder, not the bank repository itself, is what this factory
 * supplies.
 */
package se.zendeno.postcards.repositories;

public final class ImageRepositoryFactory implements dagger.internal.Factory<ImageRepositoryHolder> {
    private final javax.inject.Provider<ImageBankRepository> imageRepositoryProvider;

    public ImageRepositoryFactory(javax.inject.Provider<ImageBankRepository> imageRepositoryProvider) {
        this.imageRepositoryProvider = imageRepositoryProvider;
    }

    public static ImageRepositoryFactory create(javax.inject.Provider<ImageBankRepository> imageRepositoryProvider) {
        return new ImageRepositoryFactory(imageRepositoryProvider);
    }

    @Override
    public ImageRepositoryHolder get() {
        return new ImageRepositoryHolder(this.imageRepositoryProvider.get());
    }
}
