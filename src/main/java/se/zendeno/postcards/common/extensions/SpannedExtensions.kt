package se.zendeno.postcards.common.extensions

import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Turns the StyleSpans into bold, or into the given colour, or removes them (see [SpannedKt]). */
fun Spanned.formatSpan(isBold: Boolean = false, colorSpan: ForegroundColorSpan? = null): Spannable =
    SpannedKt.formatSpan(this, isBold, colorSpan)

/** Recolours the ranges that carry a StyleSpan (see [ColorTextKt]). */
fun CharSequence.formatTextColor(textColor: Int): Spannable = ColorTextKt.formatTextColor(this, textColor)
