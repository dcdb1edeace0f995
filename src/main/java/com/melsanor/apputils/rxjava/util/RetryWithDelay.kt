/*
 * Both overloads retry without limit (Int.MAX_VALUE attempts), for every error, on the computation
 * scheduler, waiting the given backoff, and pass Completable.never() as the retry signal.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/*
 * Resubscribe after every error, waiting the delay of the given backoff before each retry
 * (ObservableKt.retry / CompletableRetryKt.retry with their defaults and a backoff).
 */

fun <T> Observable<T>.retryWithDelay(delay: BackoffStrategy): Observable<T> =
    ObservableKt.retry(this, Int.MAX_VALUE, delay, Schedulers.computation(), { true }, Completable.never())

fun Completable.retryWithDelay(delay: BackoffStrategy): Completable =
    CompletableRetryKt.retry(this, Int.MAX_VALUE, delay, Schedulers.computation(), { true }, Completable.never())
