package com.melsanor.apputils.common.ui

import android.view.ViewPropertyAnimator

// Kotlin extension form of the Java static ViewPropertyAnimatorKt.setScale, as Kotlin callers use it.
fun ViewPropertyAnimator.scale(scale: Float): ViewPropertyAnimator = ViewPropertyAnimatorKt.setScale(this, scale)
