/*
 * Dagger factory that builds a ComposePostcardStepPresenterImpl from a ComposePostcardPresenter
 * and a CreatePostcardFlowPresenterContract state holder, each taken from its own provider.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class ComposePostcardPresenterFactory implements Factory<ComposePostcardStepPresenterImpl> {
    private final Provider<ComposePostcardPresenter> presenterProvider;
    private final Provider<CreatePostcardFlowPresenterContract> stateHolderProvider;

    public ComposePostcardPresenterFactory(Provider<ComposePostcardPresenter> presenterProvider, Provider<CreatePostcardFlowPresenterContract> stateHolderProvider) {
        this.presenterProvider = presenterProvider;
        this.stateHolderProvider = stateHolderProvider;
    }

    /**
     * Static creator matching the constructor, taking the same two providers.
     */
    public static ComposePostcardPresenterFactory create(Provider<ComposePostcardPresenter> presenterProvider, Provider<CreatePostcardFlowPresenterContract> stateHolderProvider) {
        return new ComposePostcardPresenterFactory(presenterProvider, stateHolderProvider);
    }

    @Override
    public ComposePostcardStepPresenterImpl get() {
        return new ComposePostcardStepPresenterImpl(presenterProvider.get(), stateHolderProvider.get());
    }
}
