/*
 * Helpers that style text with spans. formatSpan and formatTextColor hand the work to SpannedKt
 * and ColorTextKt. spanBetween and styleRange wrap the text in a new SpannableString and set one
 * bold StyleSpan on it, so the input object is not changed.
 */
package se.zendeno.postcards.common.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Turns the StyleSpans into bold, or into the given colour, or removes them (see [SpannedKt]). */
fun Spanned.formatSpan(isBold: Boolean = false, colorSpan: ForegroundColorSpan? = null): Spannable =
    SpannedKt.formatSpan(this, isBold, colorSpan)

/** Recolours the ranges that carry a StyleSpan (see [ColorTextKt]). */
fun CharSequence.formatTextColor(textColor: Int): Spannable = ColorTextKt.formatTextColor(this, textColor)

/** Makes the characters from start (inclusive) to end (exclusive) bold. */
fun String.spanBetween(start: Int, end: Int): Spannable = styleRange(start, end)

/** The text with the range [start, end) in bold. */
fun CharSequence.styleRange(start: Int, end: Int): Spannable =
    android.text.SpannableString(this).apply {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end of the range out of the
        // bold. start and end must lie within the text with start not after end, or setSpan
        // throws. For "Hello", (0, 2) makes "He" bold.
        setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
