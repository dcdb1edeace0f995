/*
 * Lets a Kotlin Function1 serve as an RxJava Consumer: accept passes the value to the function and
 * discards the result.
 */
package se.zendeno.postcards.profile.redeempostcards.e;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer
 */
final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's result must be non-null; a null return throws instead of being ignored.
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
    }
}
