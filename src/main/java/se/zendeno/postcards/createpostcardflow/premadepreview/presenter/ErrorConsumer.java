/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can serve as a subscribe error
 * callback.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import kotlin.jvm.functions.Function1;

final class ErrorConsumer implements io.reactivex.functions.Consumer {
    private final Function1 handler;

    @Override
    public final void accept(Object value) {
        // Throws if the handler returns null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.handler.invoke(value), "invoke(...)");
    }

    ErrorConsumer(Function1 handler) {
        this.handler = handler;
    }
}
