/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer so it can serve as a subscribe
 * callback.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Throws NullPointerException if the function returns null; otherwise the result is
        // discarded.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}
