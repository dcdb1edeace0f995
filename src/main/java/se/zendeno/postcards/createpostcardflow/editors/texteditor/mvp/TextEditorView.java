/*
 * Model contract that a text editor presenter drives: it pushes text, appearance, font, color and
 * alignment into the view, and it reads style choices back through two Observable<Decoration>
 * streams, observeStyle and observeStyleUpdates.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import app.state.PresenterModel;

import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.data.Sticker.TextSticker;

public interface TextEditorView extends PresenterModel {
    /**
     * text may be null; the five appearance values come in the same order as setTextAppearance.
     */
    void showText(@Nullable String text, float textSize, float lineSpacing, int fontId, int align, int yOffset);

    @NonNull
    Observable<Decoration> observeStyle();

    void setTextAppearance(float textSize, float lineSpacing, int fontId, int align, int yOffset);

    void setFont(@NonNull FontFamily fontAsset);

    void setColor(@ColorInt int color);

    void setAlignment(@NonNull TextSticker.Alignment alignment);

    @NonNull
    Observable<Decoration> observeStyleUpdates();
}
