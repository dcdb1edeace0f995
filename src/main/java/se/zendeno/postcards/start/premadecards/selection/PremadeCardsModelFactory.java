/*
 * Dagger factory that builds a PremadeCardsModelImpl from three injected providers: a card type
 * integer, the image bank repository and the postcard size repository. The providers are not read
 * until get is called, so each get pulls fresh values and returns a new model.
 */
package se.zendeno.postcards.start.premadecards.selection;

import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class PremadeCardsModelFactory implements dagger.internal.Factory<PremadeCardsModelImpl> {

    private final javax.inject.Provider<Integer> sizeProvider;
    private final javax.inject.Provider<ImageBankRepository> imageRepositoryProvider;
    private final javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

    public PremadeCardsModelFactory(javax.inject.Provider<Integer> sizeProvider, javax.inject.Provider<ImageBankRepository> imageRepositoryProvider, javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        this.sizeProvider = sizeProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
    }

    public static PremadeCardsModelFactory create(javax.inject.Provider<Integer> sizeProvider, javax.inject.Provider<ImageBankRepository> imageRepositoryProvider, javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        return new PremadeCardsModelFactory(sizeProvider, imageRepositoryProvider, postcardSizeRepositoryProvider);
    }

    @Override
    public PremadeCardsModelImpl get() {
        // The Integer is unboxed to the int parameter, so a provider returning null throws
        // NullPointerException here; the model constructor also rejects null repositories.
        return new PremadeCardsModelImpl(sizeProvider.get(), imageRepositoryProvider.get(), postcardSizeRepositoryProvider.get());
    }
}
