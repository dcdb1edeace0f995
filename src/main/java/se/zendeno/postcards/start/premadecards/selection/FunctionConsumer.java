package se.zendeno.postcards.start.premadecards.selection;

import kotlin.jvm.b.l;

// Passes each received value to the wrapped function
final class FunctionConsumer implements io.reactivex.e0.g_2 {
    /**
     * Used only as the error consumer here, but it passes along any value it receives.
     */
    private final l onError;

    FunctionConsumer(l function) {
        this.onError = function;
    }

    @Override
    public final void accept(Object t) {
        // The function's result is checked for null and then discarded.
        kotlin.jvm.c.l.e(this.onError.o(t), "invoke(...)");
    }
}
