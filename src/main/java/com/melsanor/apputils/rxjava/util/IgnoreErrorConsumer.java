/*
 * Kotlin one-argument function that discards a Throwable and returns Unit; suppressDispose$default
 * installs it as the onDisposedError default. An argument that is not a Throwable fails the cast
 * in invoke.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class IgnoreErrorConsumer extends Lambda implements Function1 {
    public final void accept(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    public Object invoke(Object p1) {
        this.accept((Throwable)p1);
        return Unit.INSTANCE;
    }

    IgnoreErrorConsumer() {
        super(1);
    }

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();
}
