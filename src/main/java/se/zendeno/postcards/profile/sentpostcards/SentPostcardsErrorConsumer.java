/*
 * Wraps a one-argument Kotlin function as an RxJava Consumer for the sent postcards error
 * callback. The function's result is ignored but must not be null.
 */
package se.zendeno.postcards.profile.sentpostcards;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SentPostcardsErrorConsumer implements Consumer {
    private final Function1 function;

    SentPostcardsErrorConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Object result = this.function.invoke(obj);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
