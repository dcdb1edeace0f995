/*
 * A Dagger factory that builds a new LayoutSelectionModelImpl on each get, asking both providers
 * for their values at that moment rather than when the factory is created.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;

public final class LayoutSelectionModelFactory implements Factory<LayoutSelectionModelImpl> {
    /**
     * Supplies the front-side flow state holder that the model reads its streams from and writes
     * the layout choice to.
     */
    private final Provider<FrontsidePresenter> flowStateHolderProvider;
    private final Provider<UUID> postcardIdProvider;

    public LayoutSelectionModelFactory(Provider<FrontsidePresenter> flowStateHolderProvider, Provider<UUID> postcardIdProvider) {
        this.flowStateHolderProvider = flowStateHolderProvider;
        this.postcardIdProvider = postcardIdProvider;
    }

    public static LayoutSelectionModelFactory create(Provider<FrontsidePresenter> flowStateHolderProvider, Provider<UUID> postcardIdProvider) {
        return new LayoutSelectionModelFactory(flowStateHolderProvider, postcardIdProvider);
    }

    @Override
    public LayoutSelectionModelImpl get() {
        // Both providers are queried on every call, so whether the model shares a holder or UUID
        // with others depends on how those providers are scoped.
        return new LayoutSelectionModelImpl(this.flowStateHolderProvider.get(), this.postcardIdProvider.get());
    }
}
