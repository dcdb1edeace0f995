/*
 * Draws an indicator dot as a filled circle centred in its bounds. Color, alpha and color filter
 * all live on one Paint, and every change invalidates the drawable so it redraws.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public final class DotDrawable extends IndicatorDrawable {
    private final Paint paint = new Paint(1);

    @Override
    protected void onColorChanged() {
        this.paint.setColor(this.getColor());
        this.invalidateSelf();
    }

    @Override
    protected void onScaleChanged() {
        this.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        // The radius is half the shorter side, then multiplied by the scale: bounds of 20x10 with
        // scale 0.5 give a radius of 5 and a drawn radius of 2.5.
        float radius = (float)Math.min(bounds.width(), bounds.height()) / 2.0F;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * this.getScale(), this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return -3;
    }
}
