/*
 * Injection factory that builds a new DefaultFramesModel on each get call from three providers.
 * Every get pulls fresh values from the providers, so whether a state holder or repository is
 * shared depends on how those providers are scoped.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.repositories.ImageRepositoryHolder;

public final class FramesModelFactory
implements Factory<DefaultFramesModel> {
    private final Provider<ImageRepositoryHolder> decorationsRepositoryProvider;
    private final Provider<FrontsidePresenter> stateHolderProvider;
    private final Provider<UUID> postcardIdProvider;

    public FramesModelFactory(Provider<ImageRepositoryHolder> decorationsRepositoryProvider, Provider<FrontsidePresenter> stateHolderProvider, Provider<UUID> postcardIdProvider) {
        this.decorationsRepositoryProvider = decorationsRepositoryProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.postcardIdProvider = postcardIdProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static FramesModelFactory create(Provider<ImageRepositoryHolder> decorationsRepositoryProvider, Provider<FrontsidePresenter> stateHolderProvider, Provider<UUID> postcardIdProvider) {
        return new FramesModelFactory(decorationsRepositoryProvider, stateHolderProvider, postcardIdProvider);
    }

    @Override
    public DefaultFramesModel get() {
        return new DefaultFramesModel(this.decorationsRepositoryProvider.get(), this.stateHolderProvider.get(), this.postcardIdProvider.get());
    }
}
