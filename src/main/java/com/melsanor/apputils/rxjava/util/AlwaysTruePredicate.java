/*
 * Kotlin one-argument function that answers true for any non-null Throwable; retry$default in
 * ObservableKt installs its shared INSTANCE as the retryIf default, so every error qualifies for a
 * retry.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class AlwaysTruePredicate extends Lambda implements Function1 {
    public final boolean matches(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    public Object invoke(Object p1) {
        return this.matches((Throwable)p1);
    }

    AlwaysTruePredicate() {
        super(1);
    }

    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();
}
