package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;

/**
 * Builds a new model from the two providers each time get is called.
 */
public final class CustomFrameModelImpl_Factory implements e.b.d_2<CustomFrameModelImpl> {
    private final g.a.a<FrontsidePresenter> stateHolderProvider;
    private final g.a.a<UUID> postcardIdProvider;

    public CustomFrameModelImpl_Factory(g.a.a<FrontsidePresenter> stateHolderProvider, g.a.a<UUID> postcardIdProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.postcardIdProvider = postcardIdProvider;
    }

    public static CustomFrameModelImpl_Factory create(g.a.a<FrontsidePresenter> stateHolderProvider, g.a.a<UUID> postcardIdProvider) {
        return new CustomFrameModelImpl_Factory(stateHolderProvider, postcardIdProvider);
    }

    @Override // g.a.a
    public CustomFrameModelImpl get() {
        // Each model gets the providers' current state holder and postcard id at construction.
        return new CustomFrameModelImpl(this.stateHolderProvider.get(), this.postcardIdProvider.get());
    }
}
