/*
 * Editor tools, each carrying a notifier function that calls the matching request method on a
 * TextEditorListener: keyboard, font picker or color picker.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public enum Tool {
    KEYBOARD(KeyboardNotifier.INSTANCE),
    FONT_PICKER(FontPickerNotifier.INSTANCE),
    COLOR_PICKER(ColorPickerNotifier.INSTANCE);

    private final Function1<TextEditorListener, Unit> notifier;

    Tool(Function1<? super TextEditorListener, Unit> notifier) {
        // Narrowing cast: a function that takes any supertype of the listener also accepts a
        // TextEditorListener.
        this.notifier = (Function1<TextEditorListener, Unit>) notifier;
    }

    public final Function1<TextEditorListener, Unit> getNotifier() {
        return notifier;
    }
}
