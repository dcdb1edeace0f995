package se.zendeno.postcards.text

import android.graphics.Typeface
import android.widget.TextView
import se.zendeno.postcards.extensions.NumberedListKt

/** Shows [lines] as a numbered list (see [NumberedListKt]). */
fun TextView.setNumberedList(spanValue: Int, lines: List<String>, typeface: Typeface?) =
    NumberedListKt.setNumberedList(this, spanValue, lines, typeface)
