/*
 * Adapts a Kotlin one-argument function to an Rx Consumer by invoking it with each value and
 * dropping the result.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object p1) {
        function.invoke(p1);
    }

    FunctionConsumer(Function1 function) {
        this.function = function;
    }
}
