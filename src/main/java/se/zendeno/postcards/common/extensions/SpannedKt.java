/*
 * Replaces the StyleSpan ranges of styled text. formatSpan copies the text into a new
 * SpannableStringBuilder. For each existing StyleSpan, it puts either a bold span or a copy of the
 * given color span over the same range, then removes the original StyleSpan. The caller receives
 * the new builder.
 */
package se.zendeno.postcards.common.extensions;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public final class SpannedKt {

    public static final Spannable formatSpan(Spanned $this$formatSpan, boolean isBold,
        ForegroundColorSpan colorSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder($this$formatSpan);
        int length = builder.length();
        StyleSpan[] styleSpans = builder.getSpans(0, length, StyleSpan.class);
        for (StyleSpan span : styleSpans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            // Bold takes priority, so when isBold is true the color span is ignored; with neither
            // option, a range simply loses its style, for example bold text becomes plain.
            if (isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (colorSpan != null) {
                // A span object covers a single range, so each range gets its own copy.
                builder.setSpan(new ForegroundColorSpan(colorSpan.getForegroundColor()), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The loop walks the array fetched before any change, so adding and removing spans
            // here does not change which ranges are visited.
            builder.removeSpan(span);
        }
        return builder;
    }

    /**
     * Default-argument bridge: mask bit 1 sets isBold to false and bit 2 sets the color span to
     * null.
     */
    public static /* synthetic */ Spannable formatSpan$default(Spanned spanned, boolean z, ForegroundColorSpan foregroundColorSpan, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            z = false;
        }
        if ((i2 & 2) != 0) {
            foregroundColorSpan = null;
        }
        return formatSpan(spanned, z, foregroundColorSpan);
    }
}
