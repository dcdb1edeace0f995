package com.melsanor.apputils.rxjava.util

import io.reactivex.Observable

/**
 * Kotlin form of ObservableKt.suppressDispose: events that arrive after the subscriber has disposed go
 * to these callbacks (by default ignored) instead of the global error handler.
 */
fun <T> Observable<T>.suppressDispose(
    onNext: (T) -> Unit = {},
    onComplete: () -> Unit = {},
    onError: (Throwable) -> Unit = {}
): Observable<T> = ObservableKt.suppressDispose(this, onNext, onComplete, onError)
