@file:JvmName("ViewGroupInflateKt")

package com.melsanor.apputils.common.ui

import android.view.View
import android.view.ViewGroup

// Kotlin extension form of the Java facade ViewGroupKt.inflate2, for Kotlin callers that import
// com.melsanor.apputils.common.ui.inflate2.
fun ViewGroup.inflate2(layoutResId: Int, attach: Boolean = false): View = ViewGroupKt.inflate2(this, layoutResId, attach)
