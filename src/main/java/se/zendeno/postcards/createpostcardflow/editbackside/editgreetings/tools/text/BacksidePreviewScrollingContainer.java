/*
 * Hosts the postcard back preview as a single child that it sizes, centres and fades. onMeasure
 * finds the EditableBacksideView by id and sizes the child from its decoration ratio. onLayout
 * centres the child below the recorded top window inset. The scroll extent and range derived from
 * those values drive a top fade that grows as the content scrolls. The top inset is consumed here
 * and handed on to children as zero.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import com.melsanor.apputils.common.ui.ResourcesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideView;
import se.zendeno.postcards.ui.FadingEdgeLayout;

public final class BacksidePreviewScrollingContainer extends FadingEdgeLayout {
    private EditableBacksideView backsideView;

    @Override
    protected float getTopFadingEdgeStrength() {
        // The fade grows linearly with scroll offset over the fade size and is clamped to 0..1.
        // For example, a 40 px offset with a 160 px edge gives 0.25, and any offset of 160 px or
        // more gives 1.
        return RangesKt.coerceIn(((float) computeVerticalScrollOffset()) / getFadingEdgeSize(), 0f, 1f);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // The bottom edge never fades.
        return 0;
    }

    @Override
    protected float getFadingEdgeSize() {
        return fadingEdgeSize;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        // Visible height excludes both paddings and the top inset that onApplyWindowInsets
        // recorded.
        return getHeight() - getPaddingTop() - getLastTopInsets() - getPaddingBottom();
    }

    @Override
    protected int computeVerticalScrollRange() {
        EditableBacksideView editableBacksideView = this.backsideView;
        // The range is never below the extent, so a backside shorter than the visible area leaves
        // nothing to scroll. This relies on onMeasure having already set backsideView.
        return Math.max(editableBacksideView.getHeight(), computeVerticalScrollExtent());
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Stores the top inset for measuring and layout, then requests a layout so the new value
        // is applied.
        setLastTopInsets(insets.getSystemWindowInsetTop());
        requestLayout();

        // The returned insets keep left, right and bottom but zero the top, so children do not pad
        // again for the inset this container already applies. Android Q and later use the builder
        // API, and older versions use the replace method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new WindowInsets.Builder(insets)
                    .setSystemWindowInsets(Insets.of(
                            insets.getSystemWindowInsetLeft(),
                            0,
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                    ))
                    .build();
        } else {
            return insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(),
                    0,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }

        View child = getChildAt(0);
        int availableHeight = bottom - top - getPaddingBottom() - getPaddingTop() - getLastTopInsets();
        // Centres the child in the space below the inset, clamped at 0 so a taller child starts at
        // the top and runs downward. For example, height 1000, no padding, inset 100 and child 600
        // give available 900, offset 150, childTop 250.
        int verticalOffset = RangesKt.coerceAtLeast((availableHeight - child.getMeasuredHeight()) / 2, 0);
        int childLeft = getPaddingLeft();
        int childTop = verticalOffset + getPaddingTop() + getLastTopInsets();
        child.layout(childLeft,
                childTop,
                childLeft + child.getMeasuredWidth(),
                childTop + child.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (getChildCount() == 0) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }

        View child = getChildAt(0);
        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();

        // The backside is looked up inside the child once by id and cached; checkNotNull throws if
        // the child holds no view with that id.
        if (backsideView == null) {
            View backside = child.findViewById(R.id.backside);
            Intrinsics.checkNotNull(backside);
            this.backsideView = (EditableBacksideView) backside;
        }
        EditableBacksideView backsideView = this.backsideView;
        // Child width is exactly the padded width divided by the backside's decoration ratio,
        // rounded; for example, 1000 px at ratio 1.25 gives 800 px. Height is unspecified, so the
        // child picks its own height, which may exceed this container.
        child.measure(
                MeasureSpec.makeMeasureSpec(MathKt.roundToInt(availableWidth / (float) backsideView.getDecorationRatio()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        // The container always takes the full sizes from the parent's specs, whatever the child
        // measured.
        setMeasuredDimension(widthSize, heightSize);
    }

    private final float fadingEdgeSize;

    public BacksidePreviewScrollingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        // The fade edge is 80 dp converted to pixels for the current display density.
        fadingEdgeSize = ResourcesKt.dp2px(resources, 80f);
    }

    public BacksidePreviewScrollingContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
