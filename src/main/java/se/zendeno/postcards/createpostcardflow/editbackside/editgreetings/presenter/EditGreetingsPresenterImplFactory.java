/*
 * Factory that creates a new EditGreetingsModelImpl on each get call. It reads the flow controller
 * and the postcard UUID from their providers at that moment.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;

/**
 * Creation class for EditGreetingsPresenterImpl
 */
public final class EditGreetingsPresenterImplFactory implements Factory<EditGreetingsModelImpl> {
    private final Provider<CreatePostcardFlowController> stateHolderProvider;
    /**
     * Read on each get, so the id is whatever the provider yields when the model is built.
     */
    private final Provider<UUID> postcardIdProvider;

    @Override
    public final EditGreetingsModelImpl get() {
        // Constructor argument order is controller first, then UUID; both providers are consulted
        // once per call.
        return new EditGreetingsModelImpl(stateHolderProvider.get(),
                postcardIdProvider.get());
    }

    public static EditGreetingsPresenterImplFactory create(Provider<CreatePostcardFlowController> stateHolderProvider, Provider<UUID> postcardIdProvider) {
        return new EditGreetingsPresenterImplFactory(stateHolderProvider, postcardIdProvider);
    }

    public EditGreetingsPresenterImplFactory(Provider<CreatePostcardFlowController> stateHolderProvider, Provider<UUID> postcardIdProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.postcardIdProvider = postcardIdProvider;
    }
}
