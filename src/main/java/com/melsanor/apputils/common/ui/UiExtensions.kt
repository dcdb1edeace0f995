/*
 * Kotlin extension wrappers that hand their receiver to Java statics for dp conversion, guarded
 * animator cancel or end, and view scaling; no logic lives here.
 */
@file:JvmName("UiExtensions")

package com.melsanor.apputils.common.ui

import android.animation.Animator
import android.content.res.Resources
import android.view.ViewPropertyAnimator

// Kotlin extension forms of the Java statics in ResourcesKt, AnimatorExtensionsKt and ViewPropertyAnimatorKt, as Kotlin
// callers use them.

fun Resources.dp2px(dp: Float): Float = ResourcesKt.dp2px(this, dp)

fun Animator.cancelIfStarted() = AnimatorExtensionsKt.cancelIfStarted(this)

fun Animator.endIfStarted() = AnimatorExtensionsKt.endIfStarted(this)

/**
 * Returns the animator, so the call can be chained with other ViewPropertyAnimator settings.
 */
fun ViewPropertyAnimator.setScale(scale: Float): ViewPropertyAnimator = ViewPropertyAnimatorKt.setScale(this, scale)
