/*
 * Lets RxJava call a Kotlin one-argument function as a Consumer. accept passes the value on and
 * drops the result, but throws if the function returns null, which a function returning Unit does
 * not do.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an RxJava consumer.
 */
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
