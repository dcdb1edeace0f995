/*
 * Paints the whole palette as one image. The view owns a list of Color entries, and
 * PaletteDrawable draws a filled circle at each entry's cx, cy with its radius. The drawable holds
 * that very list object, so setColors, which clears and refills it in place, changes what the next
 * draw shows. Entries whose color is -1 also get a thin grey ring.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.melsanor.apputils.common.ui.ResourcesKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.Color;

public final class ColorPaletteView extends AppCompatImageView {
    /**
     * Alpha and color filters are ignored; the only input is the shared color list.
     */
    private static final class PaletteDrawable extends Drawable {
        private final Context context;
        private final List<Color> colors;
        private final Paint paint;

        @Override
        public void setAlpha(int alpha) {}

        @Override
        public int getOpacity() {
            // Returns -2, PixelFormat.TRANSPARENT.
            return -2;
        }

        @Override
        public void draw(Canvas canvas) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            int size = this.colors.size();
            // Circles are drawn in list order, so a later circle covers an earlier one where they
            // overlap.
            for (int index = 0; index < size; index++) {
                Color color = this.colors.get(index);
                this.paint.setColor(color.getColor());
                canvas.drawCircle(color.getCx(), color.getCy(), color.getRadius(), this.paint);
                // White needs an outline to be visible against the background
                if (color.getColor() == -1) {
                    float cx = color.getCx();
                    float cy = color.getCy();
                    float radius = color.getRadius();
                    // Flag 1 turns on anti-aliasing; a 0.5 dp light grey stroke outlines the
                    // circle just filled.
                    Paint paint = new Paint(1);
                    Resources resources = this.context.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    paint.setStrokeWidth(ResourcesKt.dp2px(resources, 0.5f));
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(ContextCompat.getColor(this.context, R.color.zendeno_inactive_light_grey));
                    Unit unit = Unit.INSTANCE;
                    canvas.drawCircle(cx, cy, radius, paint);
                }
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        public PaletteDrawable(Context context, List<Color> list) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "colors");
            this.context = context;
            // Keeps the caller's list without copying, so changes made to it later show up at the
            // next draw.
            this.colors = list;
            // One anti-aliased fill paint serves every circle; only its color changes per entry.
            Paint paint = new Paint(1);
            Resources resources = this.context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            paint.setStrokeWidth(ResourcesKt.dp2px(resources, 2.0f));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeCap(Paint.Cap.ROUND);
            Unit unit = Unit.INSTANCE;
            this.paint = paint;
        }
    }

    /**
     * Shared with PaletteDrawable. It must be changed in place and never reassigned, or the
     * drawable would keep drawing the old list.
     */
    private final ArrayList<Color> colors = new ArrayList<>();

    public final void setColors(List<Color> list) {
        Intrinsics.checkNotNullParameter(list, "colors");
        // Clearing and then adding copies the given entries into the shared list, replacing all
        // earlier ones.
        this.colors.clear();
        this.colors.addAll(list);
    }

    public ColorPaletteView(Context context, AttributeSet attributeSet, int index) {
        super(context, attributeSet, index);
        Intrinsics.checkNotNullParameter(context, "context");
        // Lets the view's own draw pass run.
        setWillNotDraw(false);
        setImageDrawable(new PaletteDrawable(context, this.colors));
    }

    public ColorPaletteView(Context context, AttributeSet attributeSet, int index, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null, and bit 4 replaces index with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : index);
    }

    public ColorPaletteView(Context context, AttributeSet attributeSet) {
        // Mask 4 gives the three-argument constructor style index 0.
        this(context, attributeSet, 0, 4, null);
    }
}
