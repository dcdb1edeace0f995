/*
 * Robolectric tests of the main-thread helpers. On the test thread, which Robolectric treats as
 * the main thread, isMainThread holds, assertMainThread passes, and runOnMainThread queues its
 * work instead of running it inline. From another thread, runOnMainThread throws WrongThreadError,
 * and that error's stack trace starts at the caller.
 */
package com.melsanor.apputils.common.concurrent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainThreadTest {

    @Test
    public void mainThreadCallsPassAndRunLater() {
        assertTrue(MainThreadChecksKt.isMainThread());
        MainThreadChecksKt.assertMainThread();
        AtomicBoolean ran = new AtomicBoolean();
        MainThread.runOnMainThread(() -> ran.set(true));
        // The work has not run yet; it waits in the main looper's queue until idleMainLooper
        // drains it.
        assertFalse(ran.get());
        ShadowLooper.idleMainLooper();
        assertTrue(ran.get());
    }

    @Test
    public void otherThreadsFailWithWrongThreadError() throws InterruptedException {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicBoolean isMain = new AtomicBoolean(true);
        Thread worker = new Thread(() -> {
            isMain.set(MainThreadChecksKt.isMainThread());
            try {
                MainThread.runOnMainThread(() -> { });
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        // join waits for the worker, so both values are set before the asserts read them.
        worker.join();
        assertFalse(isMain.get());
        assertTrue(failure.get() instanceof WrongThreadError);
        // The trace starts at the caller, not inside MainThread.
        assertFalse(failure.get().getStackTrace()[0].getClassName().equals(MainThread.class.getName()));
    }
}
