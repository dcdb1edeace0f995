/*
 * Lets a Kotlin one-argument function serve where Rx expects a Consumer, as the presenter does for
 * its error path.
 */
package se.zendeno.postcards.discountsinfo.prices;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        super();

        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value is only checked, not used; a null return makes the
        // Intrinsics check throw.
        Object result = this.function.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
