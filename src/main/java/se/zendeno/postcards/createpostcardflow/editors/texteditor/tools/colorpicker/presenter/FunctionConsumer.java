/*
 * Used by ColorPickerPresenterImpl as the error consumer for both of its subscriptions, each
 * wrapping one handler function.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class FunctionConsumer implements Consumer {
    private final Function1 action;

    FunctionConsumer(Function1 action) {
        this.action = action;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        // The function's return value is only checked for null and then dropped; both error
        // handlers here return Unit.
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(value), "invoke(...)");
    }
}
