/*
 * Parameterless wrappers over MainThread; assertMainThread uses the default wrong-thread message.
 */
package com.melsanor.apputils.common.concurrent;

public final class MainThreadChecksKt {
    public static final void assertMainThread() {
        MainThread.assertMainThread$default(null, 1, null);
    }

    public static final boolean isMainThread() {
        return MainThread.isMainThread();
    }
}
