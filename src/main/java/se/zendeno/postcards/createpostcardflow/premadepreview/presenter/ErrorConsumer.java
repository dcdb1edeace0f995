package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import kotlin.jvm.b.l;

/**
 * Adapts a function to an Rx error consumer.
 */
final class ErrorConsumer implements io.reactivex.e0.g_2 {
    private final l handler;

    @Override
    public final void accept(Object value) {
        kotlin.jvm.c.l.e(this.handler.o(value), "invoke(...)");
    }

    ErrorConsumer(l handler) {
        this.handler = handler;
    }
}
