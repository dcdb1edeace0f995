/*
 * Recolors the styled ranges of text: it copies the text into a SpannedString, then formatSpan
 * puts the given color over each StyleSpan range.
 */
package se.zendeno.postcards.common.extensions;

import android.text.Spannable;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

public final class ColorTextKt {

    public static final Spannable formatTextColor(CharSequence $this$formatTextColor, int textColor) {
        return SpannedKt.formatSpan(new SpannedString($this$formatTextColor), false, new ForegroundColorSpan(textColor));
    }

}
