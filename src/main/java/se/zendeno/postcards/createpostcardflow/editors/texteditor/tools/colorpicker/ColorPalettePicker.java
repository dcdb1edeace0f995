/*
 * Draws the draggable selector ring that sits over the palette. It is a square image whose size
 * follows the palette's cell size, with a surface-tinted circle behind and, in front, a
 * color-tinted circle or a thin-border circle for the -1 (white) color. ColorView moves it by
 * translation while dragging and passes it the nearest Color. setCurrentColor then retints it and
 * jumps its center onto that Color's cx, cy, and animateToCenter glides it there after a release.
 * Position lives only in translationX/Y, so the math assumes the picker's left and top are 0.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsanor.apputils.appcompat.ui.DrawableTintKt;
import com.melsanor.apputils.common.ui.ResourcesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.ContextKt;
import se.zendeno.postcards.data.Color;

public final class ColorPalettePicker extends AppCompatImageView {
    /**
     * Background ring, tinted once with the surface color in the constructor.
     */
    private final Drawable circleDrawable;
    private final Drawable filledDrawable;
    private final Drawable emptyDrawable;

    /**
     * Starts as a zero-radius Color at the origin with color 0 until ColorView assigns a palette
     * entry.
     */
    private Color currentColor;
    /**
     * Reused by getCenterCoordinates, so each call overwrites the point the previous call
     * returned; callers must read it before calling again.
     */
    private final PointF centerPoint;

    /**
     * The argument is half the picker's width, so subtracting it from the color's center puts the
     * picker's center there. Before the first measure it is 0, and the picker's corner lands on
     * the center instead.
     */
    private void setStartPickerPosition(float color) {
        setTranslationX(currentColor.getCx() - color);
        setTranslationY(currentColor.getCy() - color);
    }

    public void animateToCenter() {
        animate().cancel();
        // Uses the width for both axes because onMeasure makes the view square. Cancelling first
        // stops a running glide from fighting the new one; e.g. cx 300 and width 100 animate
        // translationX to 250 over 200 ms.
        animate().translationX(currentColor.getCx() - (getWidth() / 2.0f)).translationY(currentColor.getCy() - (getWidth() / 2.0f))
                        .setDuration(200).start();
    }

    public void selectColor(Color color) {
        Intrinsics.checkNotNullParameter(color, "color");
        setCurrentColor(color);
    }

    public PointF getCenterCoordinates() {
        PointF centerPoint = this.centerPoint;
        // Center is translation plus half the width, leaving out left, which matches how
        // setStartPickerPosition and animateToCenter place the picker.
        centerPoint.x = getTranslationX() + getWidth() / 2.0f;
        centerPoint.y = getTranslationY() + getWidth() / 2.0f;
        return centerPoint;
    }

    public Color getCurrentColor() {
        return currentColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square side is the palette cell size for the offered width plus dp2px(26). The height
        // spec is ignored.
        int cellSize = (int) (ColorView.sizing.cellSize(getContext(), View.MeasureSpec.getSize(widthMeasureSpec)) + ResourcesKt.dp2px(getResources(), 26.0f));
        setMeasuredDimension(cellSize, cellSize);
    }
    public void setCurrentColor(Color color) {
        Intrinsics.checkNotNullParameter(color, "value");
        // The filled circle is tinted before the drawable switch, so it already carries the new
        // color when shown.
        DrawableTintKt.tintDrawable$default(filledDrawable, color.getColor(), null, 2, null);
        this.currentColor = color;
        setStartPickerPosition(((float) getMeasuredWidth()) / 2.0f);
        // The -1 color shows the thin-border circle; every other color shows the tinted filled
        // circle.
        setImageDrawable(color.getColor() == -1 ? emptyDrawable: filledDrawable);
    }

    public ColorPalettePicker(Context context, AttributeSet attributeSet, int index) {
        super(context, attributeSet, index);
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = context.getDrawable(R.drawable.ic_circle);
        Intrinsics.checkNotNull(drawable);
        this.circleDrawable  = drawable;
        Drawable drawable2 = context.getDrawable(R.drawable.ic_circle);
        Intrinsics.checkNotNull(drawable2);
        this.filledDrawable  = drawable2;
        Drawable drawable3 = context.getDrawable(R.drawable.ic_circle_thin_border);
        Intrinsics.checkNotNull(drawable3);
        this.emptyDrawable  = drawable3;
        this.currentColor = new Color(0.0f, 0.0f, 0.0f, 0);
        DrawableTintKt.tintDrawable$default(circleDrawable, ContextKt.getColorSurface(context), null, 2, null);
        setBackground(circleDrawable);
        setImageDrawable(filledDrawable);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        int dp2px = (int) ResourcesKt.dp2px(resources, 4.0f);
        setPadding(dp2px, dp2px, dp2px, dp2px);
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        setElevation(ResourcesKt.dp2px(resources2, 2.0f));
        this.centerPoint = new PointF();
    }

    public ColorPalettePicker(Context context, AttributeSet attributeSet, int index, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null, and bit 4 replaces index with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : index);
    }

    public ColorPalettePicker(Context context, AttributeSet attributeSet) {
        // Passes mask 4, so the three-argument constructor receives style index 0.
        this(context, attributeSet, 0, 4, null);
    }
}
