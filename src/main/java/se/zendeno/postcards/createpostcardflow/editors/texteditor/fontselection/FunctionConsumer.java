/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so it can serve as a subscribe error
 * handler. The function's result is discarded after a non-null check.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        Object invoke = this.function.invoke(obj);
        // A null result from the wrapped function fails this check and throws from accept.
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
