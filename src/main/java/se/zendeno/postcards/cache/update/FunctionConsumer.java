/*
 * Adapts a one-argument Kotlin function to an Rx Consumer. Each value goes to the function, whose
 * result is checked to be non-null and then discarded.
 */
package se.zendeno.postcards.cache.update;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
