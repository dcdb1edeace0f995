/*
 * Dagger factory that builds a new PostcardStateStream on every get, taking the state holder from
 * its provider at that moment rather than at construction, so scoping is left to the provider.
 */
package se.zendeno.postcards.createpostcardflow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostcardStateStreamFactory implements Factory<PostcardStateStream> {
    private final Provider<CreatePostcardFlowStateHolder> stateHolderProvider;

    public PostcardStateStreamFactory(Provider<CreatePostcardFlowStateHolder> provider) {
        this.stateHolderProvider = provider;
    }

    public static PostcardStateStreamFactory create(Provider<CreatePostcardFlowStateHolder> provider) {
        return new PostcardStateStreamFactory(provider);
    }

    @Override
    public PostcardStateStream get() {
        return new PostcardStateStream(this.stateHolderProvider.get());
    }
}
