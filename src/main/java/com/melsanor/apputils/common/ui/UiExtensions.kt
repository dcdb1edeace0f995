@file:JvmName("UiExtensions")

package com.melsanor.apputils.common.ui

import android.animation.Animator
import android.content.res.Resources

// Kotlin extension forms of the Java statics in ResourcesKt and AnimatorExtensionsKt, as Kotlin callers use them.

fun Resources.dp2px(dp: Float): Float = ResourcesKt.dp2px(this, dp)

fun Animator.cancelIfStarted() = AnimatorExtensionsKt.cancelIfStarted(this)

fun Animator.endIfStarted() = AnimatorExtensionsKt.endIfStarted(this)
