/*
 * Forwarding wrappers around ResourcesKt's conversions, plus one padding helper. The JvmName
 * annotations give the two-argument forms JVM names that differ from the extension forms, which
 * have the same JVM parameter list.
 */
@file:JvmName("ResourcesExtensionsKt")

package com.melsanor.apputils.common.ui

import android.content.res.Resources
import android.view.View

// Kotlin extension form of the Java facade ResourcesKt (dp2px is in UiExtensions.kt), for Kotlin callers that import
// com.melsanor.apputils.common.ui.dp2px / dp2pxSize; and the bottom-padding setter they use.

fun Resources.dp2pxSize(dp: Float): Int = ResourcesKt.dp2pxSize(this, dp)

/** Sets only the bottom padding, keeping the relative start and end paddings. */
fun View.setPaddingBottomCompat(bottom: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottom)

// The same conversions in the facade's call form, for Kotlin callers that pass the resources.
@JvmName("dp2pxOf")
fun dp2px(resources: Resources, dp: Float): Float = ResourcesKt.dp2px(resources, dp)

@JvmName("dp2pxSizeOf")
fun dp2pxSize(resources: Resources, dp: Float): Int = ResourcesKt.dp2pxSize(resources, dp)
