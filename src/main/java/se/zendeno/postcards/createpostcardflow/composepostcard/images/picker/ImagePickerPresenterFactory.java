/*
 * Dagger factory that builds a new ImagePickerPresenterImpl on each get call and pulls a
 * SelectImagePresenter model from the provider every time. The static create wraps a provider in a
 * new factory.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagePickerPresenterFactory implements Factory<ImagePickerPresenterImpl> {
    private final Provider<SelectImagePresenter> modelProvider;

    public ImagePickerPresenterFactory(Provider<SelectImagePresenter> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public ImagePickerPresenterImpl get() {
        return new ImagePickerPresenterImpl(this.modelProvider.get());
    }

    public static ImagePickerPresenterFactory create(Provider<SelectImagePresenter> modelProvider) {
        return new ImagePickerPresenterFactory(modelProvider);
    }
}
