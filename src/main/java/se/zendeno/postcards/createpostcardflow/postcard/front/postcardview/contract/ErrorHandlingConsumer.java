/*
 * Adapts a Kotlin one-argument function into an RxJava consumer, so a bound function reference can
 * serve as a subscribe callback.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ErrorHandlingConsumer implements Consumer {
    private final Function1 function;

    ErrorHandlingConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // The function's result must be non-null or this check throws; the error references pass
        // because they return Unit.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
