/*
 * Item decoration for a vertical LinearLayoutManager that paints horizontal dividers above and/or
 * below each visible child, as chosen by flag bits from a DividerDelegate. The divider size,
 * divider colour and background colour come from theme attributes and can be changed through the
 * setters. In the default mode, getItemOffsets reserves space below items and onDraw paints
 * dividers under the children. When drawOver is set, no space is reserved and onDrawOver paints
 * the dividers on top of the children.
 */
package app.recycler.notify;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.ColorExt;
import com.melsanor.apputils.common.ui.ResourcesKt;

import java.util.Objects;
import se.brarafen.riktigavykort.R;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public static final DividerDecorationCompanion Companion = new DividerDecorationCompanion(null);
    /**
     * Flags 3 set both bits, so every item gets a divider above and below it.
     */
    public static final DividerDelegate DEFAULT_DELEGATE = new DividerDelegate() {
        @Override
        public int getDividerFlags(RecyclerView.ViewHolder holder) {
            return 3;
        }
    };
    private final Context context;
    private final DividerDelegate delegate;
    /**
     * Chooses the drawing pass and whether item offsets are reserved. It also controls whether the
     * background band is painted.
     */
    private boolean drawOver;
    private final Paint paint = new Paint();
    private int dividerSize;
    private int dividerColor;
    private int backgroundColor;
    /**
     * Insets are in pixels, measured from the start and end edges; drawDividers swaps them under
     * right-to-left layout.
     */
    private int startInset;
    private int endInset;

    public static final class DividerDecorationCompanion {
        private DividerDecorationCompanion() {
        }

        public DividerDecorationCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    // Flag bit 1 draws a divider above the item, bit 2 below it.
    public interface DividerDelegate {
        int getDividerFlags(RecyclerView.ViewHolder holder);
    }

    /**
     * Gives each holder a fixed flag value, unless the holder implements DividerProvider and
     * supplies its own.
     */
    public static final class FixedDividerDelegate implements DividerDelegate {
        private final int size;

        public FixedDividerDelegate(int size) {
            this.size = size;
        }

        @Override
        public int getDividerFlags(RecyclerView.ViewHolder holder) {
            return holder instanceof DividerProvider ? ((DividerProvider) holder).getDividerType() : this.size;
        }

        /**
         * Default-argument bridge: when bit 1 of defaultsMask is set, the flag value defaults to
         * 0, which means no dividers.
         */
        public FixedDividerDelegate(int size, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? 0 : size);
        }
    }

    /**
     * Walks the laid-out children and paints the divider bands for each visible one. Any other
     * layout manager, or a horizontal one, throws IllegalArgumentException. Positions include the
     * child's translation, so dividers follow item animations.
     */
    private final void drawDividers(Canvas canvas, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if ((((LinearLayoutManager) layoutManager).getOrientation() == 1 ? 1 : 0) == 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            // Layout direction 1 is right-to-left, which swaps which side gets the start inset.
            boolean isRtl = recyclerView.getLayoutDirection() == 1;
            int childCount = recyclerView.getChildCount();
            int childIndex = 0;
            while (childIndex < childCount) {
                View child = recyclerView.getChildAt(childIndex);
                // Visibility 0 is VISIBLE; children that are invisible or gone get no divider.
                if (child.getVisibility() == 0) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                    if (childViewHolder != null) {
                        int flags = this.delegate.getDividerFlags(childViewHolder);
                        // Flags 0 means no divider for this child, so all geometry work is
                        // skipped.
                        if (flags != 0) {
                            float childTop = ((float) child.getTop()) + child.getTranslationY();
                            // The top band is the dividerSize pixels directly above the child's
                            // translated top edge.
                            float dividerTop = childTop - ((float) this.dividerSize);
                            float translationX = child.getTranslationX();
                            float dividerLeft = ((float) child.getLeft()) + translationX;
                            float dividerRight = ((float) child.getRight()) + translationX;
                            float visibleLeft;
                            float visibleRight;
                            // Under right-to-left layout the start inset goes on the right.
                            // Example: a child spanning 0..400 with start 16 and end 8 gives a
                            // visible line of 8..384 in RTL and 16..392 in LTR.
                            if (isRtl) {
                                visibleLeft = dividerLeft + ((float) this.endInset);
                                visibleRight = dividerRight - ((float) this.startInset);
                            } else {
                                visibleLeft = dividerLeft + ((float) this.startInset);
                                visibleRight = dividerRight - ((float) this.endInset);
                            }
                            // The child's alpha is applied to both colours, so dividers fade along
                            // with their item.
                            float alpha = child.getAlpha();
                            if ((flags & 1) != 0) {
                                // Without drawOver, the full-width background band is painted
                                // first, so the inset gaps show the background colour rather than
                                // whatever lies underneath.
                                if (!this.drawOver) {
                                    this.paint.setColor(ColorExt.withAlpha(this.backgroundColor, alpha));
                                    canvas.drawRect(dividerLeft, dividerTop, dividerRight, childTop, this.paint);
                                }
                                this.paint.setColor(ColorExt.withAlpha(this.dividerColor, alpha));
                                canvas.drawRect(visibleLeft, dividerTop, visibleRight, childTop, this.paint);
                            }
                            if ((flags & 2) != 0) {
                                // This offset moves the top band down to just below the child.
                                // Example: top 100, height 50, size 2 gives a top band of 98..100
                                // and bottomLine 52, so the bottom band is 150..152.
                                float bottomLine = (float) (child.getHeight() + this.dividerSize);
                                if (!this.drawOver) {
                                    this.paint.setColor(ColorExt.withAlpha(this.backgroundColor, alpha));
                                    canvas.drawRect(dividerLeft, dividerTop + bottomLine, dividerRight, childTop + bottomLine, this.paint);
                                }
                                this.paint.setColor(ColorExt.withAlpha(this.dividerColor, alpha));
                                canvas.drawRect(visibleLeft, dividerTop + bottomLine, visibleRight, childTop + bottomLine, this.paint);
                            }
                        }
                    }
                }
                childIndex++;
            }
        }
    }

    public final void setBackgroundColor(int color) {
        // Only fully opaque background colours are accepted; any colour with alpha below 255
        // throws IllegalArgumentException.
        if (!(Color.alpha(color) == 255)) {
            throw new IllegalArgumentException("Divider background color cannot be translucent".toString());
        } else {
            this.backgroundColor = color;
        }
    }

    public final void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public final void setDrawOver(boolean drawOver) {
        this.drawOver = drawOver;
    }

    /**
     * Raw pixels, unlike setStartInset, which converts from a unit.
     */
    public final void setStartInsetPixels(int inset) {
        this.startInset = inset;
    }

    public DividerDecoration(Context context, DividerDelegate dividerDelegate) {
        super();
        this.context = context;
        this.delegate = dividerDelegate;
        // -1 is opaque white as an ARGB int; it is set before the styled attributes are read.
        this.backgroundColor = -1;
        int[] styleable = R.styleable.DividerDecoration;
        // Attributes come from the theme's dividerDecorationStyle, falling back to
        // Widget_DividerDecoration.
        TypedArray attrs = context.obtainStyledAttributes(null, styleable, R.attr.dividerDecorationStyle, R.style.Widget_DividerDecoration);
        // The size defaults to 1dp, converted to whole pixels.
        this.dividerSize = attrs.getDimensionPixelSize(R.styleable.DividerDecoration_dividerSize, ResourcesKt.dp2pxSize(context.getResources(), 1.0f));
        // This goes through setBackgroundColor, so a translucent themed background makes the
        // constructor throw.
        setBackgroundColor(attrs.getColor(R.styleable.DividerDecoration_dividerBackgroundColor, -1));
        // -16777216 is opaque black as an ARGB int.
        setDividerColor(attrs.getColor(R.styleable.DividerDecoration_dividerColor, -16777216));
        attrs.recycle();
    }

    /**
     * Converts with TypedValue.applyDimension and rounds, so 1 dip at density 2.0 becomes 2 px.
     * Returns this so calls can be chained.
     */
    public final DividerDecoration setDividerSize(float size, int unit) {
        Resources resources = this.context.getResources();
        this.dividerSize = kotlin.math.MathKt.roundToInt(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        return this;
    }

    public final DividerDecoration setStartInset(float inset, int unit) {
        Resources resources = this.context.getResources();
        this.startInset = kotlin.math.MathKt.roundToInt(TypedValue.applyDimension(unit, inset, resources.getDisplayMetrics()));
        return this;
    }

    public final DividerDecoration setEndInset(float inset, int unit) {
        Resources resources = this.context.getResources();
        this.endInset = kotlin.math.MathKt.roundToInt(TypedValue.applyDimension(unit, inset, resources.getDisplayMetrics()));
        return this;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Draw-over mode paints after the children, on top of them.
        if (this.drawOver) {
            drawDividers(canvas, parent);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The default mode paints before the children, in the space getItemOffsets reserved.
        if (!this.drawOver) {
            drawDividers(canvas, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The rect is cleared first, so items that need no divider and draw-over mode get zero
        // offsets.
        outRect.setEmpty();
        if (!this.drawOver) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            if (viewHolder != null) {
                int flags = this.delegate.getDividerFlags(viewHolder);
                int position = viewHolder.getBindingAdapterPosition();
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Throws NullPointerException if the RecyclerView has no adapter.
                Objects.requireNonNull(adapter);
                // There is no next holder when the position is unknown (-1) or the item is the
                // last one. For example, with 5 items, position 4 has no next holder. A next item
                // that is not laid out yet also yields null, so its top flag counts as 0.
                RecyclerView.ViewHolder nextViewHolder = (position < 0 || position >= adapter.getItemCount() + -1) ? null : parent.findViewHolderForAdapterPosition(position + 1);
                int nextFlags = nextViewHolder == null ? 0 : this.delegate.getDividerFlags(nextViewHolder);
                // Space below the item holds its own bottom divider or the next item's top divider.
                if ((flags & 2) != 0 || (nextFlags & 1) != 0) {
                    outRect.set(0, 0, 0, this.dividerSize);
                }
            }
        }
    }
}
