/*
 * Dagger factory that builds a PostcardSizeRepository from a Context provider and a card size API
 * provider.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;

import se.zendeno.postcards.network.postcardsapi.CardSizesRepository;

public final class PostcardSizeRepositoryFactory implements dagger.internal.Factory<PostcardSizeRepository> {
    private final javax.inject.Provider<CardSizesRepository> cardSizeApiProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public PostcardSizeRepositoryFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CardSizesRepository> cardSizeApiProvider) {
        this.contextProvider = contextProvider;
        this.cardSizeApiProvider = cardSizeApiProvider;
    }

    public static PostcardSizeRepositoryFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CardSizesRepository> cardSizeApiProvider) {
        return new PostcardSizeRepositoryFactory(contextProvider, cardSizeApiProvider);
    }

    @Override
    public PostcardSizeRepository get() {
        // Each call creates a new repository with its own size subject and lazy fetch, so sizes
        // fetched by one instance are not visible to another.
        return new PostcardSizeRepository(this.contextProvider.get(), this.cardSizeApiProvider.get());
    }
}
