/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be passed where a Consumer
 * is required. The function's return value is discarded.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer<T> implements Consumer<T> {
    FunctionConsumer(Function1 action) {
        this.action = action;
    }

    private final Function1 action;

    @Override
    public final void accept(T it) {
        this.action.invoke(it);
    }

}
