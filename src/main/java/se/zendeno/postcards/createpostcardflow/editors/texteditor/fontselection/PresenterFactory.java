/*
 * Dagger-style factory that builds a new FontPickerPresenterImpl on every get call, using the
 * model the provider returns at that moment.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<FontPickerPresenterImpl> {
    private final Provider<FontPickerModel> modelProvider;

    public PresenterFactory(Provider<FontPickerModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    /**
     * Creates a new factory each time; no instance is cached.
     */
    public static PresenterFactory create(Provider<FontPickerModel> modelProvider) {
        return new PresenterFactory(modelProvider);
    }

    @Override
    public FontPickerPresenterImpl get() {
        return new FontPickerPresenterImpl(this.modelProvider.get());
    }
}
