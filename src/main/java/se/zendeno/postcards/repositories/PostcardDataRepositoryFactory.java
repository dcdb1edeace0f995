/*
 * Dagger factory that builds the repositories-package PostcardRepository from four providers: the
 * persistence-layer PostcardRepository, fonts, the image bank and rendering. Each get call takes
 * one instance from every provider and constructs a new repository.
 */
package se.zendeno.postcards.repositories;

public final class PostcardDataRepositoryFactory implements dagger.internal.Factory<PostcardRepository> {
    private final javax.inject.Provider<se.zendeno.postcards.persistence.PostcardRepository> persistenceProvider;
    private final javax.inject.Provider<RenderRepository> renderRepositoryProvider;
    private final javax.inject.Provider<FontRepository> fontRepositoryProvider;
    private final javax.inject.Provider<ImageBankRepository> imageBankRepositoryProvider;

    /**
     * The constructor takes the render provider last, while the fields list it second; assignment
     * is by name, so field order has no effect.
     */
    public PostcardDataRepositoryFactory(javax.inject.Provider<se.zendeno.postcards.persistence.PostcardRepository> persistenceProvider, javax.inject.Provider<FontRepository> fontRepositoryProvider, javax.inject.Provider<ImageBankRepository> imageBankRepositoryProvider, javax.inject.Provider<RenderRepository> renderRepositoryProvider) {
        this.persistenceProvider = persistenceProvider;
        this.fontRepositoryProvider = fontRepositoryProvider;
        this.imageBankRepositoryProvider = imageBankRepositoryProvider;
        this.renderRepositoryProvider = renderRepositoryProvider;
    }

    public static PostcardDataRepositoryFactory create(javax.inject.Provider<se.zendeno.postcards.persistence.PostcardRepository> persistenceProvider, javax.inject.Provider<FontRepository> fontRepositoryProvider, javax.inject.Provider<ImageBankRepository> imageBankRepositoryProvider, javax.inject.Provider<RenderRepository> renderRepositoryProvider) {
        return new PostcardDataRepositoryFactory(persistenceProvider, fontRepositoryProvider, imageBankRepositoryProvider, renderRepositoryProvider);
    }

    @Override
    public PostcardRepository get() {
        // Arguments go in the PostcardRepository constructor's order: persistence, font, image
        // bank, render. The persistence type is fully qualified because it shares the
        // PostcardRepository name.
        return new PostcardRepository(this.persistenceProvider.get(), this.fontRepositoryProvider.get(), this.imageBankRepositoryProvider.get(), this.renderRepositoryProvider.get());
    }
}
