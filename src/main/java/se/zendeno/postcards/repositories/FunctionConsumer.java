/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Each accept passes its value to the function
 * and discards whatever the function returns.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
