/*
 * Singleton function object that, given a TextEditorListener, asks it to show the keyboard;
 * Tool.KEYBOARD holds INSTANCE as its notifier.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KeyboardNotifier extends Lambda<Unit> implements Function1<TextEditorListener, Unit> {
    public static final KeyboardNotifier INSTANCE = new KeyboardNotifier();

    KeyboardNotifier() {
        super(1);
    }

    /**
     * The listener is dereferenced directly, so a null argument throws NullPointerException.
     */
    public final void notifyKeyboard(@NonNull TextEditorListener notify) {
        notify.onKeyboardRequested();
    }

    @Override
    public Unit invoke(TextEditorListener notify) {
        notifyKeyboard(notify);
        return Unit.INSTANCE;
    }
}
