/*
 * Wraps a Kotlin Function1 so it can be used where RxJava expects a Consumer; each accepted value
 * goes to the function, and the result is discarded after a not-null check that throws if the
 * function returns null.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin one-argument function to an Rx consumer
final class KotlinFunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    KotlinFunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
