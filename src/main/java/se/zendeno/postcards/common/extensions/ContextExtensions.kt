/*
 * Function forms of the colour lookups, plus a locale-adjusted context. Each function passes its
 * receiver straight to ContextKt, so the results and failures are those of ContextKt.
 */
package se.zendeno.postcards.common.extensions

import android.content.Context

/** Theme colours of this context (see [ContextKt]). */
fun Context.getColorError(): Int = ContextKt.getColorError(this)

/**
 * Nothing is cached here, so each call resolves the colour again.
 */
fun Context.getColorOnError(): Int = ContextKt.getColorOnError(this)

fun Context.getColorOnPrimary(): Int = ContextKt.getColorOnPrimary(this)

fun Context.getColorOnSurface(): Int = ContextKt.getColorOnSurface(this)

fun Context.getColorPrimary(): Int = ContextKt.getColorPrimary(this)

fun Context.getColorSecondary(): Int = ContextKt.getColorSecondary(this)

fun Context.getColorSurface(): Int = ContextKt.getColorSurface(this)

fun Context.getTextColorSecondary(): Int = ContextKt.getTextColorSecondary(this)

/** A context whose configuration has the current default locale. */
fun Context.withCorrectLocale(): Context = ContextKt.withCorrectLocale(this)
