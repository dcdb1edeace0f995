/*
 * Edit text that offers the Back key down to a listener in onKeyPreIme, which runs before the
 * input method handles the key; a listener returning true consumes the press.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.view.KeyEvent;

public final class KeyboardAwareEditText extends androidx.appcompat.widget.AppCompatEditText {
    public KeyboardAwareEditText(Context context) {
        super(context);
    }

    private kotlin.jvm.functions.Function0<Boolean> onKeyboardCloseListener = null;

    /**
     * This listener returns true if the event should be consumed.
     */
    public final void setOnKeyboardCloseListener(kotlin.jvm.functions.Function0<Boolean> l) {
        this.onKeyboardCloseListener = l;
    }

    public final kotlin.jvm.functions.Function0<Boolean> getOnKeyboardCloseListener() {
        return onKeyboardCloseListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With no listener, or one returning false, the event goes to the default
                // handling, which lets the keyboard close.
                if (onKeyboardCloseListener != null && onKeyboardCloseListener.invoke()) {
                    return true;
                }
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
