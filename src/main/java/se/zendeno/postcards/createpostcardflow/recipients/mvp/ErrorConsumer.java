/*
 * Used by RecipientsPresenterImpl as the onError argument of subscribe: accept forwards each value
 * unchanged to the wrapped function and ignores what it returns.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer
final class ErrorConsumer implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }

    ErrorConsumer(Function1 function) {
        this.function = function;
    }
}
