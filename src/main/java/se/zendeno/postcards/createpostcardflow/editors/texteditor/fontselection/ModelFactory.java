/*
 * Dagger-style factory that builds a new FontPresenter on every get call from a font repository
 * and a text editor view.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorView;
import se.zendeno.postcards.repositories.FontRepository;

public final class ModelFactory implements Factory<FontPresenter> {
    private final Provider<FontRepository> repositoryProvider;
    private final Provider<TextEditorView> mvpProvider;

    public ModelFactory(Provider<FontRepository> repositoryProvider, Provider<TextEditorView> mvpProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mvpProvider = mvpProvider;
    }

    public static ModelFactory create(Provider<FontRepository> repositoryProvider, Provider<TextEditorView> mvpProvider) {
        return new ModelFactory(repositoryProvider, mvpProvider);
    }

    @Override
    public FontPresenter get() {
        // Both providers are read on each get, not at construction, so creating the factory builds
        // no dependencies and every call gets whatever the providers return then.
        return new FontPresenter(this.repositoryProvider.get(), this.mvpProvider.get());
    }
}
