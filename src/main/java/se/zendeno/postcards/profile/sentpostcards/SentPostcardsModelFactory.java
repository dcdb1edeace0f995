/*
 * Dagger factory that builds a SentPostcardsModelImpl on every get call, asking both providers for
 * a repository at that moment. Creating the factory through create or the constructor only stores
 * the providers, so no repository is obtained until get runs.
 */
package se.zendeno.postcards.profile.sentpostcards;

import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.PostcardRepository;

public final class SentPostcardsModelFactory implements dagger.internal.Factory<SentPostcardsModelImpl> {
    private final javax.inject.Provider<PostcardRepository> postcardsRepositoryProvider;
    private final javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

    public SentPostcardsModelFactory(javax.inject.Provider<PostcardRepository> postcardsRepositoryProvider, javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        this.postcardsRepositoryProvider = postcardsRepositoryProvider;
        this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
    }

    public static SentPostcardsModelFactory create(javax.inject.Provider<PostcardRepository> postcardsRepositoryProvider, javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        return new SentPostcardsModelFactory(postcardsRepositoryProvider, postcardSizeRepositoryProvider);
    }

    @Override
    public SentPostcardsModelImpl get() {
        // Argument order matches the model constructor: the postcard repository first, then the
        // size repository.
        return new SentPostcardsModelImpl(this.postcardsRepositoryProvider.get(), this.postcardSizeRepositoryProvider.get());
    }
}
