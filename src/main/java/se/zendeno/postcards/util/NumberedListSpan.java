/*
 * Leading margin span that prints a fixed number followed by a period beside the first line of its
 * paragraph, in a given typeface. Every line gets the same margin, the width of "4." in that
 * typeface plus the extra indent, so one-digit numbers line up.
 */
package se.zendeno.postcards.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class NumberedListSpan implements LeadingMarginSpan {
    private final int indent;
    private final int number;
    private final int numberWidth;
    private final Typeface typeface;

    public NumberedListSpan(Typeface typeface, int indent, int number) {
        this.typeface = typeface;
        this.indent = indent;
        this.number = number;
        Paint paint = new Paint();
        Paint.Style savedStyle = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        // Measured with a new Paint at its default text size, not with the paint that later draws
        // the number.
        this.numberWidth = (int) paint.measureText("4.");
        paint.setStyle(savedStyle);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return this.numberWidth + this.indent;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        if (first) {
            Paint.Style savedStyle = p.getStyle();
            Typeface savedTypeface = p.getTypeface();
            p.setStyle(Paint.Style.FILL);
            p.setTypeface(this.typeface);
            // The number starts half a slot in, e.g. width 20 at x 0 with dir 1 gives 10, and its
            // baseline is raised by the descent so descenders stay above bottom; style and
            // typeface are restored afterwards.
            c.drawText(String.valueOf(this.number) + ".", (float) (((this.numberWidth + x) - (this.numberWidth / 2)) * dir), ((float) bottom) - p.descent(), p);
            p.setStyle(savedStyle);
            p.setTypeface(savedTypeface);
        }
    }
}
