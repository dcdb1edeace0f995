/*
 * Predicate and Kotlin functions that ignore their argument and return one fixed boolean; no null
 * check is made, so a null argument still yields the value.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantPredicate<T> implements Predicate<T>, Function0<Boolean>, Function1<T, Boolean> {
    private final boolean value;

    public boolean test(T t) {
        return value;
    }

    public ConstantPredicate(boolean value) {
        this.value = value;
    }

    public Boolean invoke() {
        return value;
    }

    public Boolean invoke(T t) {
        return value;
    }
}
