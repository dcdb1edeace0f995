/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each value it receives to
 * that function and dropping what it returns.
 */
package se.zendeno.postcards.terms.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ErrorConsumer implements Consumer {
    private final Function1 errorHandler;

    ErrorConsumer(Function1 errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void accept(Object value) {
        this.errorHandler.invoke(value);
    }
}
