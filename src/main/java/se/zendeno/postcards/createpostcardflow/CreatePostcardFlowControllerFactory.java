/*
 * Dagger factory that builds a new CreatePostcardFlowController on each get, using the state
 * holder that the injected provider returns at that moment.
 */
package se.zendeno.postcards.createpostcardflow;

public final class CreatePostcardFlowControllerFactory implements dagger.internal.Factory<CreatePostcardFlowController> {
    private final javax.inject.Provider<CreatePostcardFlowStateHolder> provider;

    public CreatePostcardFlowControllerFactory(javax.inject.Provider<CreatePostcardFlowStateHolder> provider) {
        this.provider = provider;
    }

    public static CreatePostcardFlowControllerFactory create(javax.inject.Provider<CreatePostcardFlowStateHolder> provider) {
        return new CreatePostcardFlowControllerFactory(provider);
    }

    @Override
    public CreatePostcardFlowController get() {
        // Whether controllers share one holder depends on how the provider is scoped, not on this
        // factory.
        return new CreatePostcardFlowController(this.provider.get());
    }
}
