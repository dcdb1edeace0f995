/*
 * Dagger factory for PreviewPresenterImpl. Each get pulls a model and the flow presenter from
 * their providers and builds a new presenter, and create is a static shortcut for the constructor.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class PreviewPresenterFactory implements Factory<PreviewPresenterImpl> {
    private final Provider<PreviewModel> previewModelProvider;
    /**
     * Supplies the surrounding creation flow's presenter, which the new presenter calls onClose on
     * when navigating next.
     */
    private final Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider;

    public PreviewPresenterFactory(Provider<PreviewModel> previewModelProvider, Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider) {
        this.previewModelProvider = previewModelProvider;
        this.flowPresenterProvider = flowPresenterProvider;
    }

    public static PreviewPresenterFactory create(Provider<PreviewModel> previewModelProvider, Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider) {
        return new PreviewPresenterFactory(previewModelProvider, flowPresenterProvider);
    }

    @Override
    public PreviewPresenterImpl get() {
        return new PreviewPresenterImpl(previewModelProvider.get(), flowPresenterProvider.get());
    }
}
