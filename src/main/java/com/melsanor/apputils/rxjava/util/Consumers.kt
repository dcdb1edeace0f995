package com.melsanor.apputils.rxjava.util

import io.reactivex.functions.Consumer

/**
 * A Consumer that ignores every value, for subscribe calls that only handle errors.
 */
@Suppress("UNCHECKED_CAST")
fun <T> emptyConsumer(): Consumer<T> = NoOpCallbacks.INSTANCE as Consumer<T>
