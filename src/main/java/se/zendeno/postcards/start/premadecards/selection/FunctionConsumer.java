/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, calling it with each value and discarding the
 * result.
 */
package se.zendeno.postcards.start.premadecards.selection;

import kotlin.jvm.functions.Function1;

// Passes each received value to the wrapped function
final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 onError;

    FunctionConsumer(Function1 function) {
        this.onError = function;
    }

    @Override
    public final void accept(Object t) {
        // A null return from the function fails this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.onError.invoke(t), "invoke(...)");
    }
}
