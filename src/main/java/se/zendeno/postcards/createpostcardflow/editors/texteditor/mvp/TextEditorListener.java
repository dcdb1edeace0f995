/*
 * Callbacks for the editor screen: Decoration styles applied or updated, editing finished, and
 * requests for the keyboard, font picker or color picker, the last three fired through Tool's
 * notifiers.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import androidx.annotation.NonNull;

import app.state.PresenterView;

import se.zendeno.postcards.data.Decoration;

public interface TextEditorListener extends PresenterView {
    void onStyleApplied(@NonNull Decoration decoration);

    void onStyleUpdated(@NonNull Decoration decoration);

    void onEditingDone();

    void onKeyboardRequested();

    void onFontPickerRequested();

    void onColorPickerRequested();
}
