package dev.extensions.rx

import io.reactivex.Observable

/**
 * Shares one upstream subscription among all subscribers and hands each late subscriber the latest
 * value. The upstream is disposed when the last subscriber leaves.
 */
fun <T> Observable<T>.shareLatest(): Observable<T> = replay(1).refCount()
