/*
 * Kotlin one-argument function that discards its argument and returns Unit;
 * suppressDispose$default uses the shared INSTANCE as the onDisposedNext default. A null argument
 * fails the not-null check.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class IgnoreConsumer extends Lambda implements Function1 {
    public final void accept(@NotNull Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    public Object invoke(Object p1) {
        this.accept(p1);
        return Unit.INSTANCE;
    }

    IgnoreConsumer() {
        super(1);
    }

    public static final IgnoreConsumer INSTANCE = new IgnoreConsumer();
}
