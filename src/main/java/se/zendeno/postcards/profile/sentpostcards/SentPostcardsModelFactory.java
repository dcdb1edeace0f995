package se.zendeno.postcards.profile.sentpostcards;

import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.PostcardRepository;

/**
 * Builds a new model on each get(), fetching both repositories from their providers in the order
 * postcards repository then size repository.
 */
public final class SentPostcardsModelFactory implements e.b.d_2<SentPostcardsModelImpl> {
    private final g.a.a<PostcardRepository> postcardsRepositoryProvider;
    private final g.a.a<PostcardSizeRepository> postcardSizeRepositoryProvider;

    public SentPostcardsModelFactory(g.a.a<PostcardRepository> postcardsRepositoryProvider, g.a.a<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        this.postcardsRepositoryProvider = postcardsRepositoryProvider;
        this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
    }

    /**
     * Static creation entry point. Parameter order matches the constructor.
     */
    public static SentPostcardsModelFactory create(g.a.a<PostcardRepository> postcardsRepositoryProvider, g.a.a<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        return new SentPostcardsModelFactory(postcardsRepositoryProvider, postcardSizeRepositoryProvider);
    }

    @Override
    public SentPostcardsModelImpl get() {
        return new SentPostcardsModelImpl(this.postcardsRepositoryProvider.get(), this.postcardSizeRepositoryProvider.get());
    }
}
