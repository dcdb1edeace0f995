/*
 * Singleton function object that, given a TextEditorListener, asks it to open the color picker;
 * Tool.COLOR_PICKER holds INSTANCE as its notifier.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColorPickerNotifier extends Lambda<Unit> implements Function1<TextEditorListener, Unit> {
    public static final ColorPickerNotifier INSTANCE = new ColorPickerNotifier();

    ColorPickerNotifier() {
        // Passes arity 1 to Lambda, which matches the single listener argument of invoke.
        super(1);
    }

    public final void notifyColorPicker(@NonNull TextEditorListener notify) {
        notify.onColorPickerRequested();
    }

    @Override
    public Unit invoke(TextEditorListener notify) {
        notifyColorPicker(notify);
        return Unit.INSTANCE;
    }
}
