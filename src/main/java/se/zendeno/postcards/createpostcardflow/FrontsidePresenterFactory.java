/*
 * Dagger Factory binding for FrontsidePresenter. The provider is stored unresolved and is asked
 * for a state holder only inside get. The holder is therefore fetched each time a presenter is
 * built, not when the factory is made.
 */
package se.zendeno.postcards.createpostcardflow;

/**
 * Builds a new frontside presenter on each get, on the state holder that the provider supplies.
 */
public final class FrontsidePresenterFactory implements dagger.internal.Factory<FrontsidePresenter> {
    private final javax.inject.Provider<CreatePostcardFlowStateHolder> provider;

    public FrontsidePresenterFactory(javax.inject.Provider<CreatePostcardFlowStateHolder> provider) {
        this.provider = provider;
    }

    public static FrontsidePresenterFactory create(javax.inject.Provider<CreatePostcardFlowStateHolder> provider) {
        return new FrontsidePresenterFactory(provider);
    }

    @Override
    public FrontsidePresenter get() {
        return new FrontsidePresenter(this.provider.get());
    }
}
