/*
 * Lays out a single child, the card preview, below the top padding and the last top inset, and
 * reports scroll extent and range so inherited scrolling and fading work. Measuring gives the
 * child the full inner width and unbounded height. When zoomed out and too tall, it measures the
 * child again narrower, and layout centres it in any room left over. Only the top edge fades, and
 * it grows with the scroll offset.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melsanor.apputils.common.ui.ResourcesKt;

import kotlin.ranges.RangesKt;
import se.zendeno.postcards.ui.FadingEdgeLayout;

/**
 * Scrolling container of the front text editor's preview. Zoomed in (the default), the postcard
 * preview fills the width and scrolls vertically; zoomed out, it is shrunk so the whole card fits
 * the visible height. The zoom button of FrontTextEditorFragment toggles between the two.
 */
public final class FrontPreviewScrollingContainer extends FadingEdgeLayout {
    /**
     * The fade length is 80 dp, converted to pixels once here; it also divides the scroll offset
     * in getTopFadingEdgeStrength.
     */
    private final float fadingEdgeSize;
    /**
     * Read by onMeasure; only toggleZoom changes it.
     */
    private boolean zoomedOut;

    public FrontPreviewScrollingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fadingEdgeSize = ResourcesKt.dp2px(context.getResources(), 80f);
    }

    public FrontPreviewScrollingContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final boolean getZoomedOut() {
        return zoomedOut;
    }

    public final void toggleZoom() {
        zoomedOut = !zoomedOut;
        // The scroll goes back to the top because the old offset may lie past the shorter range
        // left after zooming out.
        scrollTo(0, 0);
        // Re-runs onMeasure, the only place where the zoom state changes the child's size.
        requestLayout();
    }

    @Override
    protected float getFadingEdgeSize() {
        return fadingEdgeSize;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // A scroll of 40 dp over the 80 dp edge gives 0.5; at the top the strength is 0, and any
        // offset past 80 dp clamps to 1.
        return RangesKt.coerceIn(((float) computeVerticalScrollOffset()) / getFadingEdgeSize(), 0f, 1f);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // The bottom edge never fades.
        return 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        // The visible inner height, the same height that onMeasure and onLayout use as
        // availableHeight.
        return getHeight() - getPaddingTop() - getLastTopInsets() - getPaddingBottom();
    }

    @Override
    protected int computeVerticalScrollRange() {
        // The range is never below the extent, so a child shorter than the view leaves no room to
        // scroll; a 1500 px child with a 600 px extent gives a range of 1500 and 900 px of scroll.
        int childHeight = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
        return Math.max(childHeight, computeVerticalScrollExtent());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The container takes the spec sizes whatever their mode, so it fills what its parent
        // offers.
        setMeasuredDimension(widthSize, heightSize);
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // First pass: exact width and unbounded height, so the child picks its own height for the
        // full width.
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), unspecified);
        int availableHeight = heightSize - getPaddingTop() - getPaddingBottom() - getLastTopInsets();
        // Zoomed out, the width shrinks in proportion so that the whole card fits the height.
        if (zoomedOut && child.getMeasuredHeight() > availableHeight && availableHeight > 0) {
            // An inner width of 1000, a height of 600 and a child 1500 tall give 1000 * 600 / 1500
            // = 400, and the child is measured again at 400 px wide. The availableHeight > 0 guard
            // keeps this width from dropping to zero or below.
            int width = availableWidth * availableHeight / child.getMeasuredHeight();
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int availableWidth = right - left - getPaddingLeft() - getPaddingRight();
        int availableHeight = bottom - top - getPaddingTop() - getPaddingBottom() - getLastTopInsets();
        // A narrower child is centred, so an inner width of 1000 and a child 400 wide give padding
        // + 300; a wider child clamps to zero and starts at the padding.
        int childLeft = getPaddingLeft() + Math.max((availableWidth - child.getMeasuredWidth()) / 2, 0);
        // A child shorter than the room is centred vertically below the inset; a taller one starts
        // right below it and is reached by scrolling.
        int childTop = getPaddingTop() + getLastTopInsets() + Math.max((availableHeight - child.getMeasuredHeight()) / 2, 0);
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }
}
