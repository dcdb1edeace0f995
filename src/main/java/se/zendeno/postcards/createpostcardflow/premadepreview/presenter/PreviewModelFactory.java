/*
 * Dagger factory for PreviewModelImpl that holds one provider per constructor argument. On each
 * get it pulls a value from every provider and builds a new model. create is a static shortcut for
 * the constructor.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class PreviewModelFactory implements Factory<PreviewModelImpl> {
    /**
     * Supplies the id of the card to preview.
     */
    private final Provider<String> premadeCardIdProvider;
    private final Provider<UUID> postcardIdProvider;
    private final Provider<ImageBankRepository> imageRepositoryProvider;
    private final Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

    public PreviewModelFactory(Provider<String> premadeCardIdProvider,Provider<UUID> postcardIdProvider, Provider<ImageBankRepository> imageRepositoryProvider, Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        this.premadeCardIdProvider = premadeCardIdProvider;
        this.postcardIdProvider = postcardIdProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
    }

    public static PreviewModelFactory create(Provider<String> premadeCardIdProvider,Provider<UUID> postcardIdProvider, Provider<ImageBankRepository> imageRepositoryProvider, Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        return new PreviewModelFactory(premadeCardIdProvider,postcardIdProvider, imageRepositoryProvider, postcardSizeRepositoryProvider);
    }

    @Override
    public PreviewModelImpl get() {
        // Arguments follow constructor order: card id, postcard id, image repository, size
        // repository; a null card id from its provider makes the model constructor throw.
        return new PreviewModelImpl(premadeCardIdProvider.get(), postcardIdProvider.get(), imageRepositoryProvider.get(), postcardSizeRepositoryProvider.get());
    }
}
