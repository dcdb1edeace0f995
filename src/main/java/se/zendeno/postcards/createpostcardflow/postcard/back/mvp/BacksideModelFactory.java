/*
 * A Dagger-style factory that builds a BacksideModelImpl from a front-side state source and a
 * backside state source, both resolved through providers.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;
import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource2;

public final class BacksideModelFactory implements Factory<BacksideModelImpl> {
    private final Provider<PostcardFlowStateSource2> frontsideHolderProvider;
    private final Provider<PostcardFlowStateSource> backsideStateHolderProvider;

    public BacksideModelFactory(Provider<PostcardFlowStateSource2> frontsideHolderProvider, Provider<PostcardFlowStateSource> backsideStateHolderProvider) {
        this.frontsideHolderProvider = frontsideHolderProvider;
        this.backsideStateHolderProvider = backsideStateHolderProvider;
    }

    /**
     * Static shortcut for the constructor; DaggerBacksideComponent calls it with its two constant
     * providers.
     */
    public static BacksideModelFactory create(Provider<PostcardFlowStateSource2> frontsideHolderProvider, Provider<PostcardFlowStateSource> backsideStateHolderProvider) {
        return new BacksideModelFactory(frontsideHolderProvider, backsideStateHolderProvider);
    }

    @Override
    public BacksideModelImpl get() {
        // Returns a new model and reads both providers on every call; DaggerBacksideComponent
        // memoizes the result with DoubleCheck, so each component builds only one model.
        return new BacksideModelImpl(frontsideHolderProvider.get(), backsideStateHolderProvider.get());
    }
}
