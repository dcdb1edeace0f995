/*
 * RxJava Scheduler whose workers keep their own time-ordered task queue and run it through the
 * Android main-thread worker. Each createWorker call returns a new MainThreadWorker with its own
 * queue. The ScheduledTask type here is what those workers store in the queue and return as the
 * cancel handle.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A scheduler that dispatches its actions on the Android main thread.
 *
 * Actions without delay that are scheduled from the main thread run immediately when nothing else is queued.
 */
public final class MainThreadScheduler extends Scheduler {

    public static final MainThreadScheduler INSTANCE = new MainThreadScheduler();

    private MainThreadScheduler() {
    }

    @NotNull
    @Override
    public Scheduler.Worker createWorker() {
        return new MainThreadWorker();
    }

    /**
     * Queue entry ordered by trigger time in milliseconds; it is also the Disposable handed back
     * by schedule, and it keeps a reference to its queue so dispose can take it out.
     */
    static final class ScheduledTask implements Runnable, Disposable, Comparable<ScheduledTask> {
        @NotNull
        private final PriorityBlockingQueue<ScheduledTask> queue;
        @NotNull
        private final Runnable runnable;
        private final long triggerTime;
        /**
         * Volatile, so a dispose made on another thread is seen by run on the draining thread.
         */
        private volatile boolean disposed;
        private static final AtomicLong SEQUENCE = new AtomicLong();
        /**
         * Taken from a counter shared by all tasks, so later-created tasks get larger numbers;
         * compareTo uses it to break ties.
         */
        private final long sequence = SEQUENCE.getAndIncrement();

        public ScheduledTask(@NotNull PriorityBlockingQueue<ScheduledTask> queue, @NotNull Runnable runnable, long triggerTime) {
            Intrinsics.checkNotNullParameter(queue, "queue");
            Intrinsics.checkNotNullParameter(runnable, "runnable");
            this.queue = queue;
            this.runnable = runnable;
            this.triggerTime = triggerTime;
        }

        public int compareTo(@NotNull ScheduledTask other) {
            Intrinsics.checkNotNullParameter(other, "other");
            long thisTime = this.triggerTime;
            long otherTime = other.triggerTime;
            // Equal trigger times fall back to creation order, so tasks due at the same moment run
            // first-in-first-out.
            return thisTime < otherTime ? -1 : thisTime > otherTime ? 1 : Long.compare(this.sequence, other.sequence);
        }

        public final long getTriggerTime() {
            return this.triggerTime;
        }

        /**
         * Removing first keeps a later drain from picking the task up; if a drain has already
         * taken it, the flag set next makes run return without running it.
         */
        public void dispose() {
            this.queue.remove(this);
            this.disposed = true;
        }

        public boolean isDisposed() {
            return this.disposed;
        }

        public void run() {
            if (this.disposed) return;
            try {
                this.runnable.run();
            } catch (Throwable throwable) {
                // A throwing task is wrapped, reported to RxJavaPlugins.onError and then passed to
                // the current thread's uncaught-exception handler, if there is one.
                IllegalStateException exception = new IllegalStateException("Fatal Exception thrown on Scheduler.", throwable);

                RxJavaPlugins.onError(exception);

                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, exception);
                }
            }
        }
    }
}
