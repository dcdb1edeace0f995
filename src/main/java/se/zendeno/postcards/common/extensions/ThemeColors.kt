/*
 * The same colour lookups as the Context extensions, but taking the context as an argument. Each
 * one forwards unchanged to ContextKt, so nothing is cached or changed here.
 */
package se.zendeno.postcards.common.extensions

import android.content.Context

/** Theme colours of the given context (see [ContextKt]). */
fun getColorPrimary(context: Context): Int = ContextKt.getColorPrimary(context)

fun getColorError(context: Context): Int = ContextKt.getColorError(context)

fun getColorOnError(context: Context): Int = ContextKt.getColorOnError(context)

fun getColorOnSurface(context: Context): Int = ContextKt.getColorOnSurface(context)

fun getColorSurface(context: Context): Int = ContextKt.getColorSurface(context)

fun getTextColorSecondary(context: Context): Int = ContextKt.getTextColorSecondary(context)
