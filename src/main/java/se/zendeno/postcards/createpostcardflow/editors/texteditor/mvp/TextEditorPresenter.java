/*
 * Presenter contract bound to a TextEditorListener that takes the editor's user input: entered or
 * changed text, alignment, the selected Tool, and text appearance.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import androidx.annotation.NonNull;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.Sticker.TextSticker;

public interface TextEditorPresenter extends MvpPresenter<TextEditorListener> {
    /**
     * Takes the appearance values in the same order as TextEditorView.setTextAppearance.
     */
    void onTextEntered(String text, float textSizeDp, float lineSpacing, int fontId, int align, int yOffset);

    void onTextChanged(String text);

    void onAlignmentChanged(@NonNull TextSticker.Alignment alignment);

    void onToolSelected(@NonNull Tool tool);

    void onTextAppearanceChanged(float textSizeDp, float lineSpacing, int fontId, int align, int yOffset);
}
