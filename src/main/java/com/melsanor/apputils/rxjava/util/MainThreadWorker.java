/*
 * Scheduler.Worker that collects tasks in a priority queue ordered by trigger time and runs them
 * on the Android main thread. schedule either runs a task at once or queues it and arranges a
 * drain. The drain is done inline on the main thread or posted to the AndroidSchedulers
 * main-thread worker after the delay. Each drain runs all due tasks, so one post can run tasks
 * queued by other calls. Time and disposal are delegated to that underlying worker.
 */
package com.melsanor.apputils.rxjava.util;

import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;
import com.melsanor.apputils.rxjava.util.MainThreadScheduler.ScheduledTask;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MainThreadWorker extends Scheduler.Worker {
    
    @NotNull
    private final Scheduler.Worker worker;
    @NotNull
    private final PriorityBlockingQueue<ScheduledTask> queue;
    @NotNull
    private final Runnable drainer;
    
    MainThreadWorker() {
        // Built once and reused for every post, so posts differ only in their delay.
        drainer = new DrainRunnable(() -> {
            drainQueue();
            return Unit.INSTANCE;
        });
        Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
        Intrinsics.checkNotNullExpressionValue(worker, "AndroidSchedulers.mainThread().createWorker()");
        this.worker = worker;
        queue = new PriorityBlockingQueue<>();
    }
    
    // Runs every queued task whose trigger time has been reached
    private final void drainQueue() {
        
        ScheduledTask task;
        
        // Peek then remove, so a task whose time has not come stays at the head; because the queue
        // is ordered, the loop stops at the first future task.
        while ((task = queue.peek()) != null && task.getTriggerTime() <= nowMillis()) {
            
            queue.remove(task);
            task.run();
        }
    }
    
    private final long nowMillis() {
        return now(TimeUnit.MILLISECONDS);
    }
    
    // Delegate
    @Override
    public long now(TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return worker.now(unit);
    }
    
    @NotNull
    @Override
    public Disposable schedule(@NotNull Runnable run, long delay, @NotNull TimeUnit unit) {
        Intrinsics.checkNotNullParameter(run, "run");
        Intrinsics.checkNotNullParameter(unit, "unit");
        
        Disposable disposable;
        boolean onMainThread = MainThreadChecksKt.isMainThread();
        if (isDisposed()) {
            disposable = Disposables.disposed();
            Intrinsics.checkNotNullExpressionValue(disposable, "Disposables.disposed()");
        } else if (delay <= 0 && onMainThread && queue.isEmpty()) {
            run.run();
            disposable = Disposables.disposed();
            Intrinsics.checkNotNullExpressionValue(disposable, "Disposables.disposed()");
        } else {
            // The trigger time is absolute, in the underlying worker's milliseconds: a 200 ms
            // delay at now 10000 gives 10200.
            ScheduledTask task = new ScheduledTask(queue, run, nowMillis() + unit.toMillis(delay));
            
            queue.offer(task);
            
            // Zero-delay work on the main thread behind a non-empty queue is drained right away,
            // which runs earlier due tasks first.
            if (onMainThread && delay <= 0) {
                drainQueue();
            } else {
                // The post's own Disposable is not kept; cancelling goes through the returned
                // task.
                Disposable disposable1 = worker.schedule(drainer, delay, unit);
                Intrinsics.checkNotNullExpressionValue(disposable1, "worker.schedule(drainer, delay, unit)");
            }
            disposable = task;
        }
        return disposable;
    }
    
    @Override
    public void dispose() {
        worker.dispose();
    }
    
    @Override
    public boolean isDisposed() {
        return worker.isDisposed();
    }
}
