/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer so that a function reference can act
 * as a subscription's error callback. It ignores the function's result but requires it to be
 * non-null.
 */
package se.zendeno.postcards.profile.contact.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ContactErrorConsumer implements Consumer {
    private final Function1 function;

    ContactErrorConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Object result = this.function.invoke(obj);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
