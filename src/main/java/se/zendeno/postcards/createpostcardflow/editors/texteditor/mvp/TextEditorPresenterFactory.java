/*
 * Dagger factory for the presenter: each get() asks the Provider for a TextEditorView and wraps it
 * in a new TextEditorPresenterImpl, so no presenter instance is handed out twice. create is a
 * static shortcut for the constructor.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextEditorPresenterFactory implements Factory<TextEditorPresenterImpl> {
    private final Provider<TextEditorView> provider;

    public TextEditorPresenterFactory(Provider<TextEditorView> provider) {
        this.provider = provider;
    }

    public static TextEditorPresenterFactory create(Provider<TextEditorView> provider) {
        return new TextEditorPresenterFactory(provider);
    }

    @Override
    public TextEditorPresenterImpl get() {
        return new TextEditorPresenterImpl(this.provider.get());
    }
}
