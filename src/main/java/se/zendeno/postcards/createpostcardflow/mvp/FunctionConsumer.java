/*
 * Bridges a Kotlin function to RxJava's Consumer; both are used raw, so any item type reaches the
 * function without a type check here.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Lets a Kotlin function be passed where RxJava expects a Consumer.
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    /**
     * Holds the function for its whole lifetime; each accept call forwards the item to it and
     * keeps nothing else.
     */
    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    /**
     * Any exception the function throws propagates out of accept to RxJava.
     */
    @Override
    public final void accept(Object o) {
        // The call's result is ignored; it is only checked to be non-null, so a function returning
        // null throws here.
        Intrinsics.checkNotNullExpressionValue(function.invoke(o), "invoke(...)");
    }
}
