/*
 * Adds retry operators to Single by converting it to a Flowable, delegating to FlowableRetryKt,
 * and taking the item back with firstOrError. retryNetworkRequest also retries once connectivity
 * returns, while retry depends only on backoff and retryWhen. Each $default method fills in the
 * arguments whose mask bit is set and then calls its full counterpart.
 */
package com.melsanor.apputils.rxjava.util;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

public final class SingleRetryKt {

  /**
   * @see FlowableRetryKt#retryNetworkRequest
   */
  public static final <T> Single<T> retryNetworkRequest(
      Single<T> source,
      Context context,
      BackoffStrategy backoff,
      Scheduler scheduler,
      int maxRetries,
      Function1<? super Throwable, Boolean> retryIf,
      Completable retryWhen) {
    // A Single emits at most one item, so firstOrError after the Flowable retry yields that item
    // or the final error.
    Flowable<T> flowable = source.toFlowable();
    return FlowableRetryKt.retryNetworkRequest(
        flowable,
        context,
        backoff,
        scheduler,
        maxRetries,
        retryIf,
        retryWhen)
      .firstOrError();
  }

  public static Single retryNetworkRequest$default(Single source, Context context, BackoffStrategy backoff,
      Scheduler scheduler, int maxRetries, Function1 retryIf, Completable retryWhen, int mask, Object marker) {
    // Unlike retry$default, the default backoff here is ConnectivityUtils.getDefaultBackoff rather
    // than null, since retryNetworkRequest calls delayFor on it.
    BackoffStrategy strategy = (mask & 2) != 0 ? ConnectivityUtils.getDefaultBackoff() : backoff;
    if ((mask & 4) != 0) {
      scheduler = Schedulers.computation();
    }
    int retries = (mask & 8) != 0 ? Integer.MAX_VALUE : maxRetries;
    Function1 condition = (mask & 0x10) != 0 ? AlwaysRetry.INSTANCE : retryIf;
    if ((mask & 0x20) != 0) {
      // A retryWhen that never completes leaves the connectivity-and-delay signal as the only
      // trigger in the combined amb.
      retryWhen = Completable.never();
    }
    return retryNetworkRequest(source, context, strategy, scheduler, retries, condition, retryWhen);
  }

  /**
   * Retries the upstream Single when it fails.
   *
   * @see CompletableRetryKt#retry
   */
  public static final <T> Single<T> retry(
      Single<T> source,
      int maxRetries,
      BackoffStrategy backoff,
      Scheduler scheduler,
      Function1<? super Throwable, Boolean> retryIf,
      Completable retryWhen) {
    return FlowableRetryKt.retry(
        source.toFlowable(),
        maxRetries,
        backoff,
        scheduler,
        retryIf,
        retryWhen)
      .firstOrError();
  }

  public static Single retry$default(Single source, int maxRetries, BackoffStrategy backoff,
      Scheduler scheduler, Function1 retryIf, Completable retryWhen, int mask, Object marker) {
    if ((mask & 1) != 0) {
      // With Integer.MAX_VALUE, FlowableRetryKt.retry uses the value as the attempt count without
      // adding one, so the count cannot overflow.
      maxRetries = Integer.MAX_VALUE;
    }
    BackoffStrategy strategy = (mask & 2) != 0 ? null : backoff;
    if ((mask & 4) != 0) {
      scheduler = Schedulers.computation();
    }
    Function1 condition = (mask & 8) != 0 ? AlwaysRetry.INSTANCE : retryIf;
    if ((mask & 0x10) != 0) {
      // Without a backoff, the default retryWhen completes at once; with a backoff, it never
      // completes.
      retryWhen = strategy == null ? Completable.complete() : Completable.never();
    }
    return retry(source, maxRetries, strategy, scheduler, condition, retryWhen);
  }
}
