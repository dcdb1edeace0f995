/*
 * Static entry point for main-thread checks and posting that delegates every call to the
 * dispatcher returned by getExecutor. As a result, isMainThread, postDelayed and assertMainThread
 * all use the same notion of the main thread.
 */
package com.melsanor.apputils.common.concurrent;

public final class MainThread {
    private static ThreadDispatcher executor;
    public static final MainThread INSTANCE;

    public static final void runOnMainThread(Runnable runnable) {
        // Calls off the main thread fail through the dispatcher before posting. With the default
        // dispatcher, a delay of 0 still queues the runnable on the main looper instead of running
        // it inline.
        assertMainThread$default(null, 1, null);
        postDelayed(runnable, 0L);
    }

    public static final void postDelayed(Runnable runnable, long delay) {
        getExecutor().postDelayed(runnable, delay);
    }

    public static final void assertMainThread(String message) {
        if (!isMainThread()) {
            getExecutor().fail(message);
        }

    }

    public static void assertMainThread$default(String message, int mask, Object marker) {
        // Bit 1 of the mask marks the message argument as omitted and replaces it with the default
        // text.
        if ((mask & 1) != 0) {
            message = "You must call this method on the main thread";
        }

        assertMainThread(message);
    }

    // Falls back to the main looper dispatcher when no executor has been set.
    public static final ThreadDispatcher getExecutor() {
        return executor != null ? executor : MainThreadDispatcher.INSTANCE;
    }

    public static final boolean isMainThread() {
        return getExecutor().isMainThread();
    }

    private MainThread() {
    }

    static {
        INSTANCE = new MainThread();
    }

    public interface ThreadDispatcher {
        boolean isMainThread();

        void postDelayed(Runnable runnable, long delay);

        /**
         * Reached only when a check finds the wrong thread; the default dispatcher throws from
         * here.
         */
        void fail(String message);
    }
}
