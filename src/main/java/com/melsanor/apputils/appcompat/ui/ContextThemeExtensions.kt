@file:JvmName("ContextThemeExtensions")

package com.melsanor.apputils.appcompat.ui

import android.content.Context

// Kotlin extension form of the Java static ContextThemeExt.getThemeColor, for Kotlin callers that
// import com.melsanor.apputils.appcompat.ui.getThemeColor.
fun Context.getThemeColor(themeAttr: Int): Int = ContextThemeExt.getThemeColor(this, themeAttr)
