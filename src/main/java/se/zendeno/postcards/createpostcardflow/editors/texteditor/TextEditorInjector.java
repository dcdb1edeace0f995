/*
 * Injects a text editor presenter into a BaseTextEditorFragment by assigning its presenter field
 * directly.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorPresenter;

public final class TextEditorInjector {
    public static void injectPresenter(final BaseTextEditorFragment target, final TextEditorPresenter value) {
        target.presenter = value;
    }
}
