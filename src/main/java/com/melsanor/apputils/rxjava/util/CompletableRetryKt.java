package com.melsanor.apputils.rxjava.util;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletableRetryKt {

  /**
   * Retries the upstream Completable when it fails.
   *
   * @param maxRetries Max number of retries
   * @param backoff Backoff strategy, useful for throttling retry attempts
   * @param scheduler target scheduler where retries will happen.
   * @param retryIf Retries when this block returns true for the thrown Exception
   * @param retryWhen signal that triggers a retry
   */
  public static final Completable retry(
      Completable source,
      int maxRetries,
      BackoffStrategy backoff,
      Scheduler scheduler,
      Function1<? super Throwable, Boolean> retryIf,
      Completable retryWhen) {
    Flowable<Unit> flowable = source.toFlowable();
    return FlowableRetryKt.retry(
        flowable,
        maxRetries,
        backoff,
        scheduler,
        retryIf,
        retryWhen)
      .ignoreElements();
  }

  /**
   * Mask bits select defaults: 1 unlimited retries, 2 no backoff, 4 computation scheduler, 8 retry
   * always, 0x10 trigger.
   */
  public static Completable retry$default(Completable source, int maxRetries, BackoffStrategy backoff,
      Scheduler scheduler, Function1 retryIf, Completable retryWhen, int mask, Object marker) {
    if ((mask & 1) != 0) {
      maxRetries = Integer.MAX_VALUE;
    }
    BackoffStrategy strategy = (mask & 2) != 0 ? null : backoff;
    if ((mask & 4) != 0) {
      scheduler = Schedulers.computation();
    }
    Function1 condition = (mask & 8) != 0 ? AlwaysRetryCompletable.INSTANCE : retryIf;
    if ((mask & 0x10) != 0) {
      // With no backoff the trigger completes at once, so retries follow immediately; with a
      // backoff there is no extra trigger.
      retryWhen = strategy == null ? Completable.complete() : Completable.never();
    }
    return retry(source, maxRetries, strategy, scheduler, condition, retryWhen);
  }
}
