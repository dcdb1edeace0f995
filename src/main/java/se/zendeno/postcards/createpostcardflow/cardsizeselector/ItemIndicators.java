/*
 * Draws a horizontal row of dots, one per item, with the selected dot black and the others
 * twenty-percent black. The view owns a list of CircleIndicator positions and shares that same
 * list with its IndicatorDrawable. setupItemIndicators rebuilds the list when the width or the
 * item count changes, and the drawable reads it on every draw. setSelectedItemIndex updates the
 * drawable's index and invalidates it, and a count of exactly one hides the whole view.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.melsanor.apputils.common.ui.ResourcesKt;

import java.util.ArrayList;
import java.util.List;

import se.brarafen.riktigavykort.R;

public final class ItemIndicators extends AppCompatImageView {

    /**
     * Held by reference inside indicatorDrawable, so it is cleared and refilled in place, and the
     * drawable sees new positions without being replaced.
     */
    private ArrayList<CircleIndicator> indicators = new ArrayList<>();
    private final IndicatorDrawable indicatorDrawable;
    private int numberOfItems;

    public ItemIndicators(Context context) {
        this(context, null);
    }

    public ItemIndicators(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemIndicators(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        indicatorDrawable = new IndicatorDrawable(context, indicators);
        setImageDrawable(indicatorDrawable);
    }

    public final int getNumberOfItems() {
        return numberOfItems;
    }

    public final void setNumberOfItems(int numberOfItems) {
        this.numberOfItems = numberOfItems;
        // A count of one lays out nothing and makes the view GONE. Any other count, zero included,
        // lays out at the current width, which is 0 before the first layout, and onSizeChanged
        // lays out again once a real width is known.
        if (numberOfItems != 1) setupItemIndicators(getWidth());
        setVisibility(numberOfItems == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * There is no bounds check: an index outside 0..count-1 matches no dot in draw, so every dot
     * stays grey.
     */
    public final void setSelectedItemIndex(int index) {
        indicatorDrawable.setSelectedIndex(index);
        invalidateDrawable(indicatorDrawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec's size as the width whatever its mode, and fixes the height at 7dp, the
        // diameter of a dot.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Resources res = getResources();
        int height = (int) ResourcesKt.dp2px(res, 7f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupItemIndicators(w);
    }

    private void setupItemIndicators(int width) {
        Resources res = getResources();
        // radius here is really the dot diameter, because each circle is drawn with half of it.
        float radius = ResourcesKt.dp2px(res, 7f);
        Resources res1 = getResources();
        float padding = ResourcesKt.dp2px(res1, 9f);
        // space is the centre-to-centre step between neighbouring dots.
        float space = radius + padding;
        float totalIndicatorsWidth = space * numberOfItems;
        // Integer division truncates before conversion, so a width of 101 gives a centre of 50.
        // Example, with one dp equal to one pixel: radius 7, padding 9, space 16, and 3 items
        // total 48; at width 100, x = 50 - 24 + 4.5 + 3.5 = 34, giving dots at 34, 50 and 66, so
        // the middle dot sits on the centre.
        float centerX = width / 2;
        // Center the row of indicators horizontally within the view
        float x = centerX - (totalIndicatorsWidth / 2f) + (padding / 2f) + (radius / 2f);
        // Half of the 7dp measured height, so the dots are centred vertically.
        float y = radius / 2f;

        // Clearing first keeps exactly numberOfItems entries in the list after every rebuild.
        indicators.clear();
        for (int itemIndex = 0; itemIndex < numberOfItems; itemIndex++) {
            indicators.add(new CircleIndicator(x + (space * itemIndex), y, radius / 2f));
        }
    }

    /**
     * Paints one filled circle per shared CircleIndicator and picks each dot's colour by comparing
     * its index with selectedIndex.
     */
    private static final class IndicatorDrawable extends Drawable {

        private final Context context;
        private final List<CircleIndicator> items;
        private final Paint paint;
        private int selectedIndex;

        public IndicatorDrawable(Context context, List<CircleIndicator> items) {
            this(context, items, 0);
        }

        public IndicatorDrawable(Context context, List<CircleIndicator> items, int selectedIndex) {
            this.context = context;
            this.items = items;
            this.selectedIndex = selectedIndex;

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Resources res = this.context.getResources();
            paint.setStrokeWidth(ResourcesKt.dp2px(res, 2f));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint = paint;
        }

        public final void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void draw(Canvas canvas) {
            for (int index = 0, count = items.size(); index < count; index++) {
                // At most one dot, the one whose index equals selectedIndex, is painted black.
                paint.setColor(index == selectedIndex ? ContextCompat.getColor(context, R.color.black) : ContextCompat
                        .getColor(context, R.color.twenty_percent_black));
                canvas.drawCircle(items.get(index).getCx(), items.get(index).getCy(), items.get(index).getRadius(), paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }
    }

    /**
     * Immutable centre and radius of one dot in view pixels, with value-based equality.
     */
    private static final class CircleIndicator {

        private final float cx;

        private final float cy;

        private final float radius;

        public CircleIndicator(float cx, float cy, float radius) {
            this.cx = cx;
            this.cy = cy;
            this.radius = radius;
        }

        public final float getCx() {
            return cx;
        }

        public final float getCy() {
            return cy;
        }

        public final float getRadius() {
            return radius;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof CircleIndicator) && Float.compare(cx, ((CircleIndicator) other).cx) == 0 && Float.compare(cy, ((CircleIndicator) other).cy) == 0 && Float.compare(radius, ((CircleIndicator) other).radius) == 0);
        }

        @Override
        public int hashCode() {
            // Mixes the bit patterns of the three floats with factor 31. Float.compare in equals
            // distinguishes the same values as floatToIntBits, so equal objects always hash alike.
            return ((Float.floatToIntBits(cx) * 31) + Float.floatToIntBits(cy)) * 31 + Float.floatToIntBits(radius);
        }

        @Override
        public String toString() {
            return "ItemIndicator(cx=" + cx + ", cy=" + cy + ", radius=" + radius + ")";
        }
    }
}
