/*
 * Dagger factory that builds a new ColorPickerPresenterImpl from the model supplied by
 * modelProvider on each get call.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ColorPickerPresenterImplFactory implements Factory<ColorPickerPresenterImpl> {
    private final Provider<ColorPickerModel> modelProvider;

    public ColorPickerPresenterImplFactory(Provider<ColorPickerModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    /**
     * Only stores the provider; the model is not resolved until get.
     */
    public static ColorPickerPresenterImplFactory create(Provider<ColorPickerModel> modelProvider) {
        return new ColorPickerPresenterImplFactory(modelProvider);
    }

    @Override // javax.inject.Provider
    public ColorPickerPresenterImpl get() {
        return new ColorPickerPresenterImpl(this.modelProvider.get());
    }
}
