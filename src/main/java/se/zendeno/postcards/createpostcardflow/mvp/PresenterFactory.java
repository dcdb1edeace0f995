/*
 * Builds a CreatePostcardFlowPresenterImpl from three providers, following the Dagger Factory
 * shape used by the other factories in this flow.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<CreatePostcardFlowPresenterImpl> {
    private final Provider<PostcardFlowContract> stateHolderProvider;
    private final Provider<String> titleProvider;
    private final Provider<PostcardFlowExtent> extentProvider;

    public PresenterFactory(Provider<PostcardFlowContract> stateHolderProvider, Provider<String> titleProvider, Provider<PostcardFlowExtent> extentProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.titleProvider = titleProvider;
        this.extentProvider = extentProvider;
    }

    /**
     * Static shortcut for the constructor; it adds no checks or caching.
     */
    public static PresenterFactory create(Provider<PostcardFlowContract> stateHolderProvider, Provider<String> titleProvider, Provider<PostcardFlowExtent> extentProvider) {
        return new PresenterFactory(stateHolderProvider, titleProvider, extentProvider);
    }

    @Override
    public CreatePostcardFlowPresenterImpl get() {
        // Each call asks every provider again and returns a new presenter, so any sharing depends
        // on how the providers themselves are scoped.
        return new CreatePostcardFlowPresenterImpl(stateHolderProvider.get(), titleProvider.get(), extentProvider.get());
    }
}
