/*
 * Works out the range of text sizes that fit a text sticker's box and converts between sizes and
 * 0..1 slider fractions. fitText takes the TextView's text, falling back to its hint, and copies
 * its paint. When the box, text, alignment or typeface has changed, it sets the minimum to 3% of
 * the smaller side and binary-searches the largest integer size whose StaticLayout, built with the
 * TextView's own line settings, fits the height. clampTextSize, toFraction and fromFraction read
 * that cached range, so they only give meaningful values after fitText has run.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.sizepicker;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import app.support.FloatEquality;
import app.support.Interpolations;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import se.zendeno.postcards.data.Sticker;

public final class TextSizeCalculator {
    /**
     * Last inputs used for fitting; fitText compares against them to skip recomputing the range.
     */
    private Layout.Alignment alignment;
    private int height;
    private float maxTextSize;
    private float minTextSize;
    private final TextPaint textPaint = new TextPaint();
    private String text;
    private final TextView textView;
    private Typeface typeface;
    private int width;

    public TextSizeCalculator(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        this.textView = textView;
    }

    private final StaticLayout buildLayout(String str, Layout.Alignment layoutAlignment, int layoutWidth) {
        // Mirrors the TextView's break strategy, hyphenation, font padding and line spacing so the
        // measured height matches what the view draws at that size.
        StaticLayout build = StaticLayout.Builder.obtain(str, 0, str.length(), this.textPaint, layoutWidth).setAlignment(layoutAlignment).setBreakStrategy(this.textView.getBreakStrategy()).setHyphenationFrequency(this.textView.getHyphenationFrequency()).setIncludePad(this.textView.getIncludeFontPadding()).setLineSpacing(this.textView.getLineSpacingExtra(), this.textView.getLineSpacingMultiplier()).build();
        Intrinsics.checkNotNullExpressionValue(build, "StaticLayout.Builder.obt\u2026ier)\n            .build()");
        return build;
    }

    private final Layout.Alignment toLayoutAlignment(Sticker.TextSticker.Alignment stickerAlignment) {
        switch (stickerAlignment) {
            case START:
                return Layout.Alignment.ALIGN_NORMAL;
            case CENTER:
                return Layout.Alignment.ALIGN_CENTER;
            case END:
                return Layout.Alignment.ALIGN_OPPOSITE;
            // Any alignment value without a case above throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Binary search for the largest integer text size whose layout fits the height.
    private final float findFittingSize(String str, Layout.Alignment layoutAlignment) {
        // The box height is used as the upper bound on text size, and the rounded minimum as the
        // lower bound.
        int high = this.height;
        int low = MathKt.roundToInt(this.minTextSize);
        // If no tested size fits, the result stays at the rounded minimum.
        int best = low;
        while (high > low) {
            int mid = (low + high) / 2;
            // Each probe builds a full layout; e.g. height 100 and minimum 3 start with mid 51,
            // moving up on a fit and down otherwise, for about seven layouts.
            if (fitsHeight(str, (float) mid, layoutAlignment)) {
                low = mid + 1;
                best = mid;
                continue;
            }
            high = mid - 1;
        }
        return (float) best;
    }

    private final boolean fitsHeight(String str, float size, Layout.Alignment layoutAlignment) {
        this.textPaint.setTextSize(size);
        // Uses the cached width, so fitText must store the new width before searching.
        return buildLayout(str, layoutAlignment, this.width).getHeight() <= this.height;
    }

    public final float clampTextSize(float size) {
        // coerceIn needs min at or below max, which fitText ensures when it caps the minimum.
        return RangesKt.coerceIn(size, this.minTextSize, this.maxTextSize);
    }

    public final float toFraction(float size) {
        // A collapsed range has no slope, so the midpoint 0.5 is returned instead of dividing by
        // nearly zero.
        if (FloatEquality.nearlyEqual(this.maxTextSize, this.minTextSize)) {
            return 0.5f;
        }
        float clampTextSize = clampTextSize(size);
        float min = this.minTextSize;
        // Example: min 6, max 60, size 33 gives (33 - 6) / 54 = 0.5; sizes outside the range give
        // 0 or 1.
        return (clampTextSize - min) / (this.maxTextSize - min);
    }

    public final float fromFraction(float fraction) {
        // Maps a fraction back to a size through Interpolations.lerp between the min and max
        // sizes; the fraction is passed on without clamping.
        return Interpolations.lerp(this.minTextSize, this.maxTextSize, fraction);
    }

    public final void fitText(Sticker.TextSticker.Alignment stickerAlignment, int newWidth, int newHeight) {
        Intrinsics.checkNotNullParameter(stickerAlignment, "alignment");
        String displayed = this.textView.getText().toString();
        // Empty text falls back to the hint, and a missing hint to the empty string, so the range
        // is fitted to what the view shows.
        boolean isEmpty = true;
        if (!(displayed.length() == 0)) {
            isEmpty = false;
        }
        if (isEmpty) {
            displayed = null;
        }
        if (displayed == null) {
            CharSequence hint = this.textView.getHint();
            displayed = hint != null ? hint.toString() : null;
        }
        String str = displayed != null ? displayed : "";
        // Reset and then set copies the TextView's current paint settings, including its typeface,
        // into the scratch paint used for measuring.
        this.textPaint.reset();
        this.textPaint.set(this.textView.getPaint());
        Layout.Alignment layoutAlignment = toLayoutAlignment(stickerAlignment);
        // Recompute only when an input changed; typefaces are compared by reference.
        if (this.width != newWidth || this.height != newHeight || !Intrinsics.areEqual(this.text, str) || this.alignment != layoutAlignment
                || this.textPaint.getTypeface() != this.typeface) {
            // Stored before the search because fitsHeight reads width and height from these
            // fields.
            this.width = newWidth;
            this.height = newHeight;
            this.text = str;
            this.alignment = layoutAlignment;
            this.typeface = this.textPaint.getTypeface();
            // Set before the search because findFittingSize starts from it; e.g. a 400 by 200 box
            // gives 200 * 0.03 = 6.
            this.minTextSize = ((float) Math.min(newWidth, newHeight)) * 0.03f;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.maxTextSize = findFittingSize(str, layoutAlignment);
            // Caps the minimum at the fitted maximum so the range stays valid when the fitted size
            // is below 3% of the smaller side.
            this.minTextSize = RangesKt.coerceAtMost(this.minTextSize, this.maxTextSize);
            timber.log.Timber.d("Found max size %f in %d ms, based on max = %d, %d", Float.valueOf(this.maxTextSize), Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime), Integer.valueOf(newWidth), Integer.valueOf(newHeight));
        }
    }
}
