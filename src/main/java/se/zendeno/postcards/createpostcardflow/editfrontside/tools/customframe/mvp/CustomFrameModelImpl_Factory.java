/*
 * Builds CustomFrameModelImpl for dependency injection from two providers: one for the
 * FrontsidePresenter state holder and one for the postcard id. create and the constructor only
 * store the providers, and nothing is resolved until get is called.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;

public final class CustomFrameModelImpl_Factory implements dagger.internal.Factory<CustomFrameModelImpl> {
    private final javax.inject.Provider<FrontsidePresenter> stateHolderProvider;
    private final javax.inject.Provider<UUID> postcardIdProvider;

    public CustomFrameModelImpl_Factory(javax.inject.Provider<FrontsidePresenter> stateHolderProvider, javax.inject.Provider<UUID> postcardIdProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.postcardIdProvider = postcardIdProvider;
    }

    public static CustomFrameModelImpl_Factory create(javax.inject.Provider<FrontsidePresenter> stateHolderProvider, javax.inject.Provider<UUID> postcardIdProvider) {
        return new CustomFrameModelImpl_Factory(stateHolderProvider, postcardIdProvider);
    }

    @Override // javax.inject.Provider
    public CustomFrameModelImpl get() {
        // Each call reads both providers again and builds a new model, so two calls share a state
        // holder only if the provider returns the same one.
        return new CustomFrameModelImpl(this.stateHolderProvider.get(), this.postcardIdProvider.get());
    }
}
