/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so the presenter can pass its
 * error-reporting function references to subscribe and doOnError.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ErrorConsumer implements Consumer {

    private final Function1 handler;

    ErrorConsumer(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object t) {
        this.handler.invoke(t);
    }
}
