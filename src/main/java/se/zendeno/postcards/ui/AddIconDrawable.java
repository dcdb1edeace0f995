/*
 * Draws a filled circle in the theme's primary color with a plus sign of two round-capped strokes
 * in the on-primary color on top. The icon has a fixed intrinsic size of 28dp. onBoundsChange
 * centers a square of that size in the bounds, and draw paints only inside that square, reusing
 * one Paint by switching its color between shapes.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.melsanor.apputils.common.ui.ResourcesKt;
import se.zendeno.postcards.common.extensions.ContextKt;

/**
 * A Plus sign within a circle.
 */
public final class AddIconDrawable extends Drawable {

    private final int circleColor;
    private final int crossColor;

    private final Paint paint;
    private final Rect drawBounds = new Rect();

    // Default size
    private final int size;
    private final float crossSize;

    public AddIconDrawable(Context context) {
        this.circleColor = ContextKt.getColorPrimary(context);
        this.crossColor = ContextKt.getColorOnPrimary(context);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 2dp stroke width only affects the two drawLine calls, because lines are always
        // stroked whatever the paint style; FILL applies to the circle.
        paint.setStrokeWidth(ResourcesKt.dp2px(context.getResources(), 2f));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint = paint;
        this.size = ResourcesKt.dp2pxSize(context.getResources(), 28f);
        this.crossSize = ResourcesKt.dp2px(context.getResources(), 6f);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Centers a size-by-size square in the bounds so a larger view does not stretch the icon:
        // with size 84 px and bounds 0..100 wide, drawBounds spans 8..92.
        Gravity.apply(Gravity.CENTER, size, size, bounds, drawBounds);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(circleColor);
        // The circle goes first so the cross drawn next lies on top of it.
        canvas.drawCircle(drawBounds.exactCenterX(), drawBounds.exactCenterY(), drawBounds.width() / 2f, paint);

        paint.setColor(crossColor);
        canvas.drawLine(drawBounds.exactCenterX() - crossSize / 2, drawBounds.exactCenterY(), drawBounds.exactCenterX() + crossSize / 2, drawBounds.exactCenterY(), paint);
        canvas.drawLine(drawBounds.exactCenterX(), drawBounds.exactCenterY() - crossSize / 2, drawBounds.exactCenterX(), drawBounds.exactCenterY() + crossSize / 2, paint);
    }
}
