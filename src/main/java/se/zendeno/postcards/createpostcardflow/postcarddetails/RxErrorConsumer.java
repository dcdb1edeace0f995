/*
 * Wraps a Kotlin Function1 as an RxJava Consumer so a function reference can serve as an onError
 * callback.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RxErrorConsumer implements Consumer {
    private final Function1 handler;

    RxErrorConsumer(Function1 handler) {
        this.handler = handler;
    }

    @Override  // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        // The handler's return value is only null-checked; ErrorReportingFunction returns Unit,
        // which passes.
        Intrinsics.checkNotNullExpressionValue(this.handler.invoke(value), "invoke(...)");
    }
}
