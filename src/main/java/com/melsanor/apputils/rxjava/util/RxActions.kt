@file:JvmName("RxActions")

package com.melsanor.apputils.rxjava.util

import io.reactivex.functions.Action

/**
 * An Action that does nothing, for subscriptions whose completion needs no handling.
 */
fun emptyAction(): Action = NoOpCallbacks.INSTANCE
