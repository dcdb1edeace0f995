/*
 * Singleton function object that, given a TextEditorListener, asks it to open the font picker;
 * Tool.FONT_PICKER holds INSTANCE as its notifier.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FontPickerNotifier extends Lambda<Unit> implements Function1<TextEditorListener, Unit> {
    public static final FontPickerNotifier INSTANCE = new FontPickerNotifier();

    FontPickerNotifier() {
        super(1);
    }

    public final void notifyFontPicker(@NonNull TextEditorListener notify) {
        notify.onFontPickerRequested();
    }

    @Override
    public Unit invoke(TextEditorListener notify) {
        notifyFontPicker(notify);
        // Returns Unit.INSTANCE because Function1 must yield a value; the listener callback is the
        // call's only effect.
        return Unit.INSTANCE;
    }
}
