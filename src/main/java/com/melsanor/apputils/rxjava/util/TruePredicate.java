/*
 * Predicate that returns the Boolean it receives; awaitConnectivity passes it to takeUntil, so the
 * stream ends right after the first true value.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class TruePredicate<T> implements Predicate<Boolean> {
    public final boolean test(@NotNull Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean value = it;
        return value;
    }

    public static final TruePredicate instance = new TruePredicate();
}
