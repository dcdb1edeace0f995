/*
 * Runnable wrapper around a Kotlin no-argument function; MainThreadWorker uses it to post its
 * queue drain to the Android main-thread worker.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class DrainRunnable implements Runnable {
    
    private final Function0 action;
    
    DrainRunnable(@NotNull Function0 action) {
        this.action = action;
    }
    
    @Override
    public final void run() {
        Object invoke = this.action.invoke();
        // Fails if the action returns null; the worker's lambda returns Unit.
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
