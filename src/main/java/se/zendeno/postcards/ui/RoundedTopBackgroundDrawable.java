/*
 * Rebuilds two paths whenever its bounds change and draws from them. roundedPath is open and
 * traces the top-left corner, the top edge and the top-right corner; it gets the thin stroke.
 * outlinePath extends it down both sides to the bottom and closes it; it is filled white and also
 * serves as the view's outline.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.melsanor.apputils.common.ui.ResourcesKt;

/**
 * White background with rounded top corners and a thin stroke along the top edge.
 */
public final class RoundedTopBackgroundDrawable extends Drawable {

    private final Paint fillPaint;
    private final Paint strokePaint;
    private final float cornerRadius;
    private final Path roundedPath;
    private final Path outlinePath;

    public RoundedTopBackgroundDrawable(Context context) {
        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xffececed);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ResourcesKt.dp2px(context.getResources(), 1f));
        this.strokePaint = strokePaint;

        this.cornerRadius = ResourcesKt.dp2px(context.getResources(), 8f);
        this.roundedPath = new Path();
        this.outlinePath = new Path();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Lowered by half the stroke width because a stroke is centered on its path; with a 2 px
        // stroke, the top edge sits 1 px below bounds.top and the stroke stays inside.
        float top = bounds.top + strokePaint.getStrokeWidth() / 2;
        roundedPath.reset();
        // Quarter arcs in boxes two radii wide: the first starts a new contour at the left side
        // and sweeps up to the top, and the second runs from the top down to the right side. arcTo
        // joins the two arcs with a straight top edge.
        roundedPath.arcTo(bounds.left, top, bounds.left + cornerRadius * 2, top + cornerRadius * 2, 180, 90, true);
        roundedPath.arcTo(bounds.right - cornerRadius * 2, top, bounds.right, top + cornerRadius * 2, -90, 90, false);

        outlinePath.set(roundedPath);
        outlinePath.lineTo(bounds.right, bounds.bottom);
        outlinePath.lineTo(bounds.left, bounds.bottom);
        outlinePath.close();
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
    public void getOutline(Outline outline) {
        outline.setConvexPath(outlinePath);
        outline.setAlpha(1.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill goes first so the stroke is drawn on top of it.
        canvas.drawPath(outlinePath, fillPaint);
        canvas.drawPath(roundedPath, strokePaint);
    }
}
