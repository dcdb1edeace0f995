/*
 * Provider-backed factory for RecipientCountSourceImpl. Each get() asks stateHolderProvider for
 * the flow state at that moment and builds a new instance, with no caching here. create is a
 * static shortcut for the constructor.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;

public final class RecipientCountSourceFactory implements Factory<RecipientCountSourceImpl> {
    private final Provider<PostcardFlowStateSource> stateHolderProvider;

    @Override
    public RecipientCountSourceImpl get() {
        // A new instance per call, so each caller gets its own count Observable chain.
        return new RecipientCountSourceImpl(this.stateHolderProvider.get());
    }

    public static RecipientCountSourceFactory create(Provider<PostcardFlowStateSource> stateHolderProvider) {
        return new RecipientCountSourceFactory(stateHolderProvider);
    }

    public RecipientCountSourceFactory(Provider<PostcardFlowStateSource> stateHolderProvider) {
        this.stateHolderProvider = stateHolderProvider;
    }
}
