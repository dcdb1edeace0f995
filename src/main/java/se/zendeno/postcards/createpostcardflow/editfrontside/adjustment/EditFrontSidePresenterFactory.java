/*
 * Dagger factory that creates a new EditFrontSidePresenter on each get call, around the model the
 * provider supplies.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditFrontSidePresenterFactory implements Factory<EditFrontSidePresenter> {

    private final Provider<EditFrontSideModel> modelProvider;

    public static EditFrontSidePresenterFactory create(Provider<EditFrontSideModel> modelProvider) {
        return new EditFrontSidePresenterFactory(modelProvider);
    }

    @Override
    public EditFrontSidePresenter get() {
        // The model is fetched on each call, so any sharing or scoping depends on the provider.
        return new EditFrontSidePresenter(modelProvider.get());
    }

    public EditFrontSidePresenterFactory(Provider<EditFrontSideModel> modelProvider) {
        super();
        this.modelProvider = modelProvider;
    }
}
