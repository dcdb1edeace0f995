/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by calling it with each value and
 * discarding its result.
 */
package se.zendeno.postcards.util;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class CallbackConsumer implements Consumer {
    private final Function1 callback;

    @Override
    public final void accept(Object it) {
        this.callback.invoke(it);
    }

    CallbackConsumer(Function1 callback) {
        this.callback = callback;
    }
}
