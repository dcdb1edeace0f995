package se.zendeno.postcards.extensions

import android.view.ViewPropertyAnimator
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Starts the animation and suspends until its start delay and duration have passed (see [AnimatorExtensionsKt]). */
suspend fun ViewPropertyAnimator.awaitAnimation(): Unit =
    suspendCoroutineUninterceptedOrReturn { AnimatorExtensionsKt.awaitAnimation(this, it) }
