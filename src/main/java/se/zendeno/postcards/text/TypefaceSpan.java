/*
 * Text span that draws and measures its covered text with one fixed typeface.
 */
package se.zendeno.postcards.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public final class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.typeface = typeface;
    }

    /**
     * Replaces the paint's typeface, leaving size, color and other paint settings as they are.
     */
    private final void applyTypeface(Paint paint, Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /**
     * Used when the text is drawn.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        applyTypeface(paint, this.typeface);
    }
}
