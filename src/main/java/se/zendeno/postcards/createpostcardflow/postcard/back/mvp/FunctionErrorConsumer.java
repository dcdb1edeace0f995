package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Lets a Kotlin function be passed where RxJava expects a Consumer.
final class FunctionErrorConsumer implements Consumer {
    /**
     * Holds the Kotlin error handler that each accept call forwards to.
     */
    private final Function1 function;

    FunctionErrorConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // The result is discarded; a null return would throw from inside RxJava's error callback.
        Intrinsics.checkNotNullExpressionValue(function.invoke(o), "invoke(...)");
    }
}
