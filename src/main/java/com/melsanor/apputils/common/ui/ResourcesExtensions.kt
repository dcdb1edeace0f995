@file:JvmName("ResourcesExtensions")

package com.melsanor.apputils.common.ui

import android.content.res.Resources

// Kotlin extension form of the Java static ResourcesKt.dp2px, for Kotlin callers that import
// com.melsanor.apputils.common.ui.dp2px.
fun Resources.dp2px(dp: Float) = ResourcesKt.dp2px(this, dp)
