package se.zendeno.postcards.repositories;

/**
 * Creates a PostcardRepository from storage, font, image bank and render providers.
 */
public final class PostcardDataRepositoryFactory implements e.b.d_2<PostcardRepository> {
    private final g.a.a<se.zendeno.postcards.persistence.PostcardStorage> persistenceProvider;
    private final g.a.a<RenderRepository> renderRepositoryProvider;
    private final g.a.a<FontRepository> fontRepositoryProvider;
    private final g.a.a<ImageBankRepository> imageBankRepositoryProvider;

    /**
     * Parameter order differs from field declaration order; it must match the PostcardRepository
     * constructor used in get().
     */
    public PostcardDataRepositoryFactory(g.a.a<se.zendeno.postcards.persistence.PostcardStorage> persistenceProvider, g.a.a<FontRepository> fontRepositoryProvider, g.a.a<ImageBankRepository> imageBankRepositoryProvider, g.a.a<RenderRepository> renderRepositoryProvider) {
        this.persistenceProvider = persistenceProvider;
        this.fontRepositoryProvider = fontRepositoryProvider;
        this.imageBankRepositoryProvider = imageBankRepositoryProvider;
        this.renderRepositoryProvider = renderRepositoryProvider;
    }

    public static PostcardDataRepositoryFactory create(g.a.a<se.zendeno.postcards.persistence.PostcardStorage> persistenceProvider, g.a.a<FontRepository> fontRepositoryProvider, g.a.a<ImageBankRepository> imageBankRepositoryProvider, g.a.a<RenderRepository> renderRepositoryProvider) {
        return new PostcardDataRepositoryFactory(persistenceProvider, fontRepositoryProvider, imageBankRepositoryProvider, renderRepositoryProvider);
    }

    /**
     * Each call resolves all four providers and returns a new PostcardRepository.
     */
    @Override
    public PostcardRepository get() {
        return new PostcardRepository(this.persistenceProvider.get(), this.fontRepositoryProvider.get(), this.imageBankRepositoryProvider.get(), this.renderRepositoryProvider.get());
    }
}
