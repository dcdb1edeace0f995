package se.zendeno.postcards.repositories;

import android.content.Context;

import se.zendeno.postcards.network.postcardsapi.CardSizesRepository;

/**
 * Creates a PostcardSizeRepository; note the constructor takes context first, then the card size
 * API.
 */
public final class PostcardSizeRepositoryFactory implements e.b.d_2<PostcardSizeRepository> {
    private final g.a.a<CardSizesRepository> cardSizeApiProvider;
    private final g.a.a<Context> contextProvider;

    public PostcardSizeRepositoryFactory(g.a.a<Context> contextProvider, g.a.a<CardSizesRepository> cardSizeApiProvider) {
        this.contextProvider = contextProvider;
        this.cardSizeApiProvider = cardSizeApiProvider;
    }

    public static PostcardSizeRepositoryFactory create(g.a.a<Context> contextProvider, g.a.a<CardSizesRepository> cardSizeApiProvider) {
        return new PostcardSizeRepositoryFactory(contextProvider, cardSizeApiProvider);
    }

    /**
     * Each call builds a new repository with its own lazy loader and size state.
     */
    @Override
    public PostcardSizeRepository get() {
        return new PostcardSizeRepository(this.contextProvider.get(), this.cardSizeApiProvider.get());
    }
}
