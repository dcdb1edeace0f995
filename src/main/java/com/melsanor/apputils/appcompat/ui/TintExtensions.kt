/*
 * Kotlin extension wrappers over Java tint and theme statics; each passes its receiver first and
 * adds nothing else.
 */
@file:JvmName("TintExtensions")

package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.Menu

// Kotlin extension forms of the Java statics in MenuTintKt, DrawableTintKt and ContextThemeExt, as Kotlin callers use them.

fun Menu.tintMenuItems(tint: ColorStateList) = MenuTintKt.tintMenuItems(this, tint)

/**
 * With the SRC_IN default, the tint colour replaces the drawable's colours wherever the drawable
 * is opaque, so the drawable's alpha shape is kept.
 */
fun Drawable.tintDrawableWithStateList(tint: ColorStateList, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable =
    DrawableTintKt.tintDrawableWithStateList(this, tint, mode)

fun Context.getThemeColor(themeAttr: Int) = ContextThemeExt.getThemeColor(this, themeAttr)
