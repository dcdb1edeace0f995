/*
 * Dagger factory for the flow model. It holds one provider per constructor argument and asks each
 * of them again whenever a model is built, so the providers decide whether two models get the same
 * state holder, repositories and id.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.RenderRepository;

/**
 * Builds a new flow model on every get call from what the providers hand out; the flow component
 * wraps it so that the flow shares one model.
 */
public final class CreatePostcardFlowModelFactory implements Factory<PostcardFlowContract> {
    /**
     * Kept as providers rather than instances, so nothing is fetched until get runs.
     */
    private final Provider<CreatePostcardFlowStateHolder> stateHolderProvider;
    private final Provider<RenderRepository> renderRepositoryProvider;
    private final Provider<PostcardRepository> postcardRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<UUID> postcardIdProvider;

    public CreatePostcardFlowModelFactory(Provider<CreatePostcardFlowStateHolder> stateHolderProvider, Provider<RenderRepository> renderRepositoryProvider, Provider<PostcardRepository> postcardRepositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<UUID> postcardIdProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.renderRepositoryProvider = renderRepositoryProvider;
        this.postcardRepositoryProvider = postcardRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.postcardIdProvider = postcardIdProvider;
    }

    /**
     * Static twin of the constructor, taking the providers in the same order.
     */
    public static CreatePostcardFlowModelFactory create(Provider<CreatePostcardFlowStateHolder> stateHolderProvider, Provider<RenderRepository> renderRepositoryProvider, Provider<PostcardRepository> postcardRepositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<UUID> postcardIdProvider) {
        return new CreatePostcardFlowModelFactory(stateHolderProvider, renderRepositoryProvider, postcardRepositoryProvider, cartRepositoryProvider, postcardIdProvider);
    }

    @Override
    public CreatePostcardFlowModel get() {
        // Providers are read in the model constructor's order: state holder, render, postcard and
        // cart repositories, then the card id. The return type narrows Factory's
        // PostcardFlowContract to the concrete model.
        return new CreatePostcardFlowModel(stateHolderProvider.get(), renderRepositoryProvider.get(), postcardRepositoryProvider.get(), cartRepositoryProvider.get(), postcardIdProvider.get());
    }
}
