package se.zendeno.postcards.start.premadecards.selection;

import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

/**
 * Builds a new model on each get(); nothing is cached between calls.
 */
public final class PremadeCardsModelFactory implements e.b.d_2<PremadeCardsModelImpl> {

    /**
     * Despite its name, this provider's value becomes the model's premadeCardType.
     */
    private final g.a.a<Integer> sizeProvider;
    private final g.a.a<ImageBankRepository> imageRepositoryProvider;
    private final g.a.a<PostcardSizeRepository> postcardSizeRepositoryProvider;

    public PremadeCardsModelFactory(g.a.a<Integer> sizeProvider, g.a.a<ImageBankRepository> imageRepositoryProvider, g.a.a<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        this.sizeProvider = sizeProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
    }

    public static PremadeCardsModelFactory create(g.a.a<Integer> sizeProvider, g.a.a<ImageBankRepository> imageRepositoryProvider, g.a.a<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        return new PremadeCardsModelFactory(sizeProvider, imageRepositoryProvider, postcardSizeRepositoryProvider);
    }

    @Override
    public PremadeCardsModelImpl get() {
        // All three providers are resolved on every get(), so each model gets whatever the
        // providers hand out at that moment.
        return new PremadeCardsModelImpl(sizeProvider.get(), imageRepositoryProvider.get(), postcardSizeRepositoryProvider.get());
    }
}
