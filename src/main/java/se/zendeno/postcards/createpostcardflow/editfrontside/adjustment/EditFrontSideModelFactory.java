/*
 * Dagger factory for EditFrontSideModelImpl. Each get call builds a new model around the
 * FrontsidePresenter that the provider returns at that moment.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;

public final class EditFrontSideModelFactory implements Factory<EditFrontSideModelImpl> {
    private final Provider<FrontsidePresenter> flowStateHolderProvider;

    public static EditFrontSideModelFactory create(Provider<FrontsidePresenter> flowStateHolderProvider) {
        return new EditFrontSideModelFactory(flowStateHolderProvider);
    }

    @Override
    public EditFrontSideModelImpl get() {
        // Nothing is cached, so two get calls give two models, each with its own matrix and
        // streams.
        return new EditFrontSideModelImpl(flowStateHolderProvider.get());
    }

    public EditFrontSideModelFactory(Provider<FrontsidePresenter> flowStateHolderProvider) {
        super();
        this.flowStateHolderProvider = flowStateHolderProvider;
    }
}
