/*
 * Default dispatcher backed by the main Looper. It tells whether the caller runs on that looper
 * and posts work to it through one shared Handler. When a check fails, it builds a
 * WrongThreadError, passes it to BackoffKt.removeClassFrames together with MainThread, logs it
 * with Timber and throws it.
 */
package com.melsanor.apputils.common.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.support.BackoffKt;

public final class MainThreadDispatcher implements MainThread.ThreadDispatcher {
    public static final MainThreadDispatcher INSTANCE;
    private static final Handler mainHandler;

    @Override
    public boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so it counts as not the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    @Override
    public void fail(String message) {
        this.reportWrongThread(message);
    }

    public Void reportWrongThread(String message) {
        WrongThreadError e = new WrongThreadError(message);
        BackoffKt.removeClassFrames(e, MainThread.class);
        timber.log.Timber.tag("ThreadUtils");
        timber.log.Timber.e(e, message);
        // Because the error is thrown, fail never returns normally, and the caller's code after
        // the check does not run.
        throw e;
    }

    private MainThreadDispatcher() {
    }

    static {
        INSTANCE = new MainThreadDispatcher();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
