/*
 * Dagger factory that builds a TextColorPresenter from two providers: the ColorPalette from
 * repositoriesProvider and the TextEditorView from modelProvider.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorView;
import se.zendeno.postcards.repositories.ColorPalette;

public final class ColorPickerModelImplFactory implements Factory<TextColorPresenter> {
    private final Provider<ColorPalette> repositoriesProvider;

    private final Provider<TextEditorView> modelProvider;

    public ColorPickerModelImplFactory(Provider<ColorPalette> repositoriesProvider, Provider<TextEditorView> modelProvider) {
        this.repositoriesProvider = repositoriesProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static ColorPickerModelImplFactory create(Provider<ColorPalette> repositoriesProvider, Provider<TextEditorView> modelProvider) {
        return new ColorPickerModelImplFactory(repositoriesProvider, modelProvider);
    }

    @Override // javax.inject.Provider
    public TextColorPresenter get() {
        // Each call asks both providers for a value and constructs a new presenter; whether those
        // values are shared depends on how the providers were bound.
        return new TextColorPresenter(this.repositoriesProvider.get(), this.modelProvider.get());
    }
}
