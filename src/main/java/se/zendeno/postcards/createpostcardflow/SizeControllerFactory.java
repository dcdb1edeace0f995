/*
 * Dagger factory that creates a new FrontsidePresenter on each get, passing it the state holder
 * taken from the injected provider.
 */
package se.zendeno.postcards.createpostcardflow;

public final class SizeControllerFactory implements dagger.internal.Factory<FrontsidePresenter> {
    private final javax.inject.Provider<CreatePostcardFlowStateHolder> provider;

    public SizeControllerFactory(javax.inject.Provider<CreatePostcardFlowStateHolder> provider) {
        this.provider = provider;
    }

    public static SizeControllerFactory create(javax.inject.Provider<CreatePostcardFlowStateHolder> provider) {
        return new SizeControllerFactory(provider);
    }

    @Override
    public FrontsidePresenter get() {
        // A fresh presenter is made per call; any sharing of the holder comes from the provider's
        // scope.
        return new FrontsidePresenter(this.provider.get());
    }
}
