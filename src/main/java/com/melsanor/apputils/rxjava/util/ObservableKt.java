/*
 * Observable extensions for retrying with backoff and for suppressDispose, each with a
 * default-arguments companion. retry converts the source to a Flowable, hands it to
 * FlowableRetryKt.retry and converts the result back. The $default methods fill in each argument
 * whose mask bit is set, then call the full version.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObservableKt {
    public static final <T> Observable<T> retry(@NotNull Observable<T> source, int maxRetries, @Nullable BackoffStrategy backoff, @NotNull Scheduler scheduler,
                                       @NotNull Function1<? super Throwable, Boolean> retryIf, @NotNull Completable retryWhen) {
        Intrinsics.checkNotNullParameter(source, "$this$retry");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(retryIf, "retryIf");
        Intrinsics.checkNotNullParameter(retryWhen, "retryWhen");

        // BackpressureStrategy.ERROR signals MissingBackpressureException if the retry chain falls
        // behind, instead of buffering items.
        Flowable<T> flowable = source.toFlowable(BackpressureStrategy.ERROR);
        Intrinsics.checkNotNullExpressionValue(flowable, "toFlowable(BackpressureStrategy.ERROR)");

        Observable observable = FlowableRetryKt.retry(flowable, maxRetries, backoff, scheduler, retryIf, retryWhen).toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "toFlowable(BackpressureS…)\n        .toObservable()");
        return observable;
    }

    /**
     * Mask bits: 1 gives unlimited retries, 2 no backoff, 4 the computation scheduler, 8 a retry
     * on every error, 16 a default retryWhen. Mask 31 therefore means no backoff and an immediate
     * retry on every error, with maxRetries at Integer.MAX_VALUE.
     */
    public static Observable retry$default(Observable source, int maxRetries, BackoffStrategy backoff, Scheduler scheduler, Function1 retryIf, Completable retryWhen, int mask, Object marker) {
        Completable retryWhenCompletable;
        if ((mask & 1) != 0) {
            maxRetries = Integer.MAX_VALUE;
        }

        if ((mask & 2) != 0) {
            backoff = (BackoffStrategy)null;
        }

        if ((mask & 4) != 0) {
            scheduler = Schedulers.computation();
            Intrinsics.checkNotNullExpressionValue(scheduler, "Schedulers.computation()");
        }

        Scheduler retryScheduler = scheduler;

        Function1 retryPredicate = (mask & 8) != 0 ? (Function1) AlwaysTruePredicate.INSTANCE : retryIf;

        // Reads backoff after the bit-2 default has been applied. Without a backoff RetryDelay
        // waits only for retryWhen, so complete() retries at once; with a backoff it races
        // retryWhen against the timer, so never() leaves the timer alone to decide.
        if ((mask & 16) != 0) {
            retryWhenCompletable = backoff == null ? Completable.complete() : Completable.never();
            Intrinsics.checkNotNullExpressionValue(retryWhenCompletable, backoff == null ? "Completable.complete()" : "Completable.never()");
        } else {
            retryWhenCompletable = retryWhen;
        }

        return retry(source, maxRetries, backoff, retryScheduler, retryPredicate, retryWhenCompletable);
    }

    /**
     * Wraps the source in SuppressDisposeObservable with the three callbacks; all four arguments
     * must be non-null.
     */
    public static final <T> Observable<T> suppressDispose(@NotNull Observable<T> source, @NotNull Function1<? super T, Unit> onDisposedNext,
                                                 @NotNull Function0<Unit> onDisposedComplete, @NotNull Function1<? super Throwable, Unit> onDisposedError) {
        Intrinsics.checkNotNullParameter(source, "$this$suppressDispose");
        Intrinsics.checkNotNullParameter(onDisposedNext, "onDisposedNext");
        Intrinsics.checkNotNullParameter(onDisposedComplete, "onDisposedComplete");
        Intrinsics.checkNotNullParameter(onDisposedError, "onDisposedError");
        return new SuppressDisposeObservable<>(source, onDisposedNext, onDisposedComplete, onDisposedError);
    }

    /**
     * Unset callbacks default to IgnoreConsumer, NoOpAction and IgnoreErrorConsumer, which accept
     * the value and do nothing.
     */
    public static Observable suppressDispose$default(Observable source, Function1 onDisposedNext, Function0 onDisposedComplete, Function1 onDisposedError, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onDisposedNext = (Function1)IgnoreConsumer.INSTANCE;
        }

        if ((mask & 2) != 0) {
            onDisposedComplete = (Function0)NoOpAction.INSTANCE;
        }

        if ((mask & 4) != 0) {
            onDisposedError = (Function1)IgnoreErrorConsumer.INSTANCE;
        }

        return suppressDispose(source, onDisposedNext, onDisposedComplete, onDisposedError);
    }
}
