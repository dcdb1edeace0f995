/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer by passing each accepted value to
 * it and dropping the function's result.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerFunctionAdapter implements Consumer {
    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }

    ConsumerFunctionAdapter(Function1 function) {
        this.function = function;
    }

    private final Function1 function;
}
