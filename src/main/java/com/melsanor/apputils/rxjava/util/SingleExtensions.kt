package com.melsanor.apputils.rxjava.util

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Create a Single containing only this value.
 */
fun <T> T.toSingle(): Single<T> = ToSingleKt.toSingle(this)

/**
 * Retries the source Single when it fails (SingleRetryKt.retry), with the defaults of CompletableRetryKt.retry.
 *
 * @param maxRetries Max number of retries
 * @param backoff Backoff strategy, useful for throttling retry attempts
 * @param scheduler target scheduler where retries will happen.
 * @param retryIf Retries when this block returns true for the thrown Exception
 * @param retryWhen signal that triggers a retry
 */
fun <T> retryWithBackoff(
    source: Single<T>,
    maxRetries: Int = Int.MAX_VALUE,
    backoff: BackoffStrategy? = null,
    scheduler: Scheduler = Schedulers.computation(),
    retryIf: (Throwable) -> Boolean = { true },
    retryWhen: Completable = if (backoff == null) Completable.complete() else Completable.never()
): Single<T> = SingleRetryKt.retry(source, maxRetries, backoff, scheduler, retryIf, retryWhen)
