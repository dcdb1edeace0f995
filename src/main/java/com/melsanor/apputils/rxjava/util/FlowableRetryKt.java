package com.melsanor.apputils.rxjava.util;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Retries the upstream Flowable when it fails.
 * Besides [retryWhen], a retry is also triggered once the device has connectivity and a delay
 * derived from the first step of [backoff] has passed.
 */
public final class FlowableRetryKt {

  /**
   * @param context Application context
   * @param backoff Backoff strategy, useful for throttling retry attempts
   * @param scheduler target scheduler where retries will happen
   * @param maxRetries Max number of retries
   * @param retryIf Retries when this block returns true for the thrown Exception
   * @param retryWhen signal that triggers a retry
   */
  public static final <T> Flowable<T> retryNetworkRequest(
      Flowable<T> source,
      Context context,
      BackoffStrategy backoff,
      Scheduler scheduler,
      int maxRetries,
      Function1<? super Throwable, Boolean> retryIf,
      Completable retryWhen) {
    // The delay after connectivity returns is the backoff's first step, computed once when the
    // chain is built.
    long retryTime = backoff.delayFor(1);

    // Completes when retryWhen completes, or when connectivity is available and the delay has
    // passed, whichever comes first.
    Completable internalRetryWhen = Completable.ambArray(
        retryWhen, ConnectivityUtils.awaitConnectivity(context).andThen(
            Completable.defer(new Callable<CompletableSource>() {
              @Override
              public final CompletableSource call() {
                // The delay is drawn by Random.Default.nextLong from 0 before the timer is started.
                return Completable.timer(
                    kotlin.random.Random.Default.nextLong(0L, retryTime),
                    TimeUnit.MILLISECONDS,
                    scheduler);
              }
            })));

    // Retry counting, backoff and retryIf are delegated to retry below, with the combined
    // trigger as retryWhen.
    return retry(
        source,
        maxRetries,
        backoff,
        scheduler,
        retryIf,
        internalRetryWhen);
  }

  @NotNull
  public static final <T> Flowable<T> retry(@NotNull Flowable<T> source, int maxRetries, @Nullable BackoffStrategy backoff,
      @NotNull Scheduler scheduler, @NotNull Function1<? super Throwable, Boolean> retryIf, @NotNull Completable retryWhen) {
    Intrinsics.checkNotNullParameter(source, "$this$retry");
    Intrinsics.checkNotNullParameter(scheduler, "scheduler");
    Intrinsics.checkNotNullParameter(retryIf, "retryIf");
    Intrinsics.checkNotNullParameter(retryWhen, "retryWhen");
    // One more than maxRetries, so the last error also gets an attempt number and can be
    // turned back into an error. Integer.MAX_VALUE is kept as it is to avoid overflow.
    int count = maxRetries < Integer.MAX_VALUE ? maxRetries + 1 : maxRetries;
    // Any retry signal is delivered on the given scheduler.
    Completable observedRetryWhen = retryWhen.observeOn(scheduler);
    Intrinsics.checkNotNullExpressionValue(observedRetryWhen, "retryWhen.observeOn(scheduler)");

    // A null backoff skips the timer and waits only for retryWhen.
    Flowable retried = source.retryWhen(new RetryHandler(count, retryIf, backoff, observedRetryWhen, scheduler));
    Intrinsics.checkNotNullExpressionValue(retried, "retryWhen { errors ->\n  …nit))\n            }\n    }");
    return retried;
  }
}
