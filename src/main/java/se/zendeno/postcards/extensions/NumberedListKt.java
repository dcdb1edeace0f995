/*
 * Shows a list of strings in a TextView as numbered items. Each line is trimmed and blank results
 * are dropped. Every remaining line becomes a spannable that covers its whole text with a
 * NumberedListSpan carrying the typeface, spanValue and its 1-based position. Kept items are
 * joined with blank lines into one builder, which is set as the view's text in a single call at
 * the end.
 */
package se.zendeno.postcards.extensions;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.extensions.EmailExtensions;
import se.zendeno.postcards.util.NumberedListSpan;

public final class NumberedListKt {
    public static final void setNumberedList(TextView setNumberedList, int spanValue, List<String> lines, Typeface typeface) {
        Intrinsics.checkNotNullParameter(setNumberedList, "$this$setNumberedList");
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int size = lines.size();
        for (int index = 0; index < size; index++) {
            CharSequence line = lines.get(index);
            int end = line.length() - 1;
            int start = 0;
            boolean startFound = false;
            // Trims characters up to and including the space from both ends of the line.
            while (start <= end) {
                // A character counts as blank when its code is at most 32, so tabs and newlines
                // are trimmed as well as spaces: "\t 1 cup flour \n" becomes "1 cup flour".
                boolean isBlank = Intrinsics.compare(line.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
            }
            String trimmed = line.subSequence(start, end + 1).toString();
            if (!TextUtils.isEmpty(trimmed)) {
                Spannable spannable = EmailExtensions.toSpannable(trimmed);
                // Numbering uses the original index, so skipped blank lines leave gaps: lines "a",
                // "", "b" show as items 1 and 3. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                spannable.setSpan(new NumberedListSpan(typeface, spanValue, index + 1), 0, spannable.length(), 17);
                spannableStringBuilder.append(spannable);
                // The check uses the full input size, so every kept line gets a separator except
                // the one at the last input index.
                if (index < lines.size() - 1) {
                    spannableStringBuilder.append("\n\n");
                }
            }
        }
        setNumberedList.setText(spannableStringBuilder);
    }
}
