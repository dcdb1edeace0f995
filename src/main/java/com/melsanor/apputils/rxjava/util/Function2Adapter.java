/*
 * Adapts a Kotlin two-argument function to RxJava's BiFunction; RetryHandler uses it to pass
 * RetryErrorFactory to zipWith.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;

final class Function2Adapter implements BiFunction {
    private final Function2 function;

    public final Object apply(Object x, Object y) {
        return this.function.invoke(x, y);
    }

    Function2Adapter(Function2 function) {
        this.function = function;
    }
}
