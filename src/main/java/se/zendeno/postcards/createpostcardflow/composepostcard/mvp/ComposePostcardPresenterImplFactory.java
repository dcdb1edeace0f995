/*
 * Dagger factory that builds a ComposePostcardPresenterImpl from a FrontsidePresenter state holder
 * and the postcard UUID, each drawn from its own provider.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;

public final class ComposePostcardPresenterImplFactory implements Factory<ComposePostcardPresenterImpl> {
    private final Provider<FrontsidePresenter> postcardStateHolderProvider;
    private final Provider<UUID> postcardIdProvider;

    public ComposePostcardPresenterImplFactory(Provider<FrontsidePresenter> postcardStateHolderProvider, Provider<UUID> postcardIdProvider) {
        this.postcardStateHolderProvider = postcardStateHolderProvider;
        this.postcardIdProvider = postcardIdProvider;
    }

    public static ComposePostcardPresenterImplFactory create(Provider<FrontsidePresenter> postcardStateHolderProvider, Provider<UUID> postcardIdProvider) {
        return new ComposePostcardPresenterImplFactory(postcardStateHolderProvider, postcardIdProvider);
    }

    @Override
    public ComposePostcardPresenterImpl get() {
        return new ComposePostcardPresenterImpl(postcardStateHolderProvider.get(), postcardIdProvider.get());
    }
}
