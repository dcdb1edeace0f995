/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept passes the value to the handler and
 * discards its result.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class RxConsumer implements Consumer {
    private final Function1 handler;

    @Override
    public final void accept(Object value) {
        handler.invoke(value);
    }

    RxConsumer(Function1 handler) {
        this.handler = handler;
    }
}
