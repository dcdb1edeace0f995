/*
 * Kotlin no-argument function that does nothing and returns Unit; suppressDispose$default uses its
 * shared INSTANCE as the onDisposedComplete default.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public final void run() {
    }

    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    NoOpAction() {
        super(0);
    }

    public static final NoOpAction INSTANCE = new NoOpAction();
}
