/*
 * Frame layout that scrolls its single child itself and shades the edges it can still scroll
 * towards. Touches go through a GestureDetector: drags set the scroll position directly, and
 * flings start an OverScroller that flingRunnable steps once per frame. A tap the child does not
 * take becomes performClick. After the child is drawn, dispatchDraw lays one shared gradient over
 * each edge with positive strength. The top system inset is stored for subclasses and removed from
 * what children receive.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import kotlin.LazyThreadSafetyMode;

/**
 * Layout holding a single scrollable child. It draws gradient fading edges over the edges it can scroll towards.
 */
public abstract class FadingEdgeLayout extends FrameLayout {

    public static final Companion Companion = new Companion();

    // Shared transition, excluding DecorationView targets.
    private static final Transition transitionSet;

    static {
        TransitionSet set = new TransitionSet();
        set.setOrdering(0);
        set.addTransition(new androidx.transition.ChangeBounds());
        set.addTransition(new androidx.transition.ChangeTransform());
        set.addTransition(new androidx.transition.ChangeScroll());
        // Views inside any DecorationView are left out of this transition, which every instance
        // shares.
        set.excludeChildren(DecorationView.class, true);
        transitionSet = set;
    }

    private int lastTopInsets;
    /**
     * Set by a single tap up and turned into performClick by onTouchEvent; each new down clears
     * it.
     */
    private boolean tapPending;
    /**
     * Reused for every edge; each edge starts with setScale, which replaces the whole matrix.
     */
    private final Matrix fadingEdgeMatrix;
    private final kotlin.Lazy fadingEdgePaintLazy;
    private float fadingEdgeStrength;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final Runnable flingRunnable;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Else the FrameLayout will reduce the draw bounds to the padding area.
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setWillNotDraw(false);
        setClipToPadding(false);

        fadingEdgeMatrix = new Matrix();

        // Built on first draw rather than here because getFadingEdgeSize is implemented by a
        // subclass whose fields are not yet set while this constructor runs. The gradient length
        // stays at the value returned by that first call.
        fadingEdgePaintLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            int[] color = {0x4d000000, 0x26000000, 0x00000000};
            float[] position = {0.0f, 0.25f, 1.0f};
            Paint paint = new Paint();
            // Horizontal gradient from x = 0 to the edge size, with stops at the start, a quarter
            // and the end. CLAMP repeats the end color beyond it, and dispatchDraw rotates it for
            // the other edges.
            paint.setShader(new LinearGradient(0f, 0f, getFadingEdgeSize(), 0f, color, position, Shader.TileMode.CLAMP));
            return paint;
        });

        fadingEdgeStrength = 1f;

        scroller = new OverScroller(context);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping any fling on a new down lets a touch catch moving content; returning
                // false leaves the down to the child.
                tapPending = false;
                scroller.abortAnimation();
                removeCallbacks(flingRunnable);
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tapPending = true;
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drag distances are the old position minus the new one, so adding them moves the
                // content with the finger. The result is clamped to 0..range minus extent; for
                // example, range 1000 and extent 400 give 0..600. Returning true lets the
                // intercept take the gesture.
                setScrollX(kotlin.ranges.RangesKt.coerceIn(getScrollX() + kotlin.math.MathKt.roundToInt(distanceX), 0,
                        computeHorizontalScrollRange() - computeHorizontalScrollExtent()));
                setScrollY(kotlin.ranges.RangesKt.coerceIn(getScrollY() + kotlin.math.MathKt.roundToInt(distanceY), 0,
                        computeVerticalScrollRange() - computeVerticalScrollExtent()));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocities are negated because a downward fling must lower the scroll position;
                // the limits match onScroll.
                scroller.fling(
                        getScrollX(), getScrollY(),
                        -kotlin.math.MathKt.roundToInt(velocityX), -kotlin.math.MathKt.roundToInt(velocityY),
                        0, computeHorizontalScrollRange() - computeHorizontalScrollExtent(),
                        0, computeVerticalScrollRange() - computeVerticalScrollExtent()
                );

                // Applies the first step now; the runnable then posts itself each frame until the
                // scroller stops.
                flingRunnable.run();

                return true;
            }
        });
        // With long press enabled, holding still before dragging would stop the detector from
        // reporting scrolls.
        gestureDetector.setIsLongpressEnabled(false);

        flingRunnable = new Runnable() {
            @Override
            public void run() {
                boolean finished = !scroller.computeScrollOffset();

                setScrollX(scroller.getCurrX());
                setScrollY(scroller.getCurrY());

                if (!finished) {
                    postOnAnimation(this);
                }
            }
        };
    }

    // --- Insets ------------------------------------------------------------------------------------------------------

    protected final int getLastTopInsets() {
        return lastTopInsets;
    }

    protected final void setLastTopInsets(int lastTopInsets) {
        this.lastTopInsets = lastTopInsets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Stored for subclasses through getLastTopInsets; requestLayout schedules a layout pass
        // after it changes.
        lastTopInsets = insets.getSystemWindowInsetTop();
        requestLayout();

        // Both branches give children the same insets, with the top set to 0 and the other sides
        // kept.
        if (Build.VERSION.SDK_INT >= 29) {
            return new WindowInsets.Builder(insets)
                    .setSystemWindowInsets(
                            Insets.of(
                                    insets.getSystemWindowInsetLeft(),
                                    0,
                                    insets.getSystemWindowInsetRight(),
                                    insets.getSystemWindowInsetBottom()
                            )
                    ).build();
        } else {
            return insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(),
                    0,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            );
        }
    }

    // --- Overrides ---------------------------------------------------------------------------------------------------

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every ViewGroup.addView overload ends in this one, so the single-child rule holds
        // however the child is added.
        if (getChildCount() > 0)
            throw new IllegalStateException(this + " can only contain one direct child");
        super.addView(child, index, params);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A multiplier of about zero would draw nothing, so the work is skipped.
        if (app.support.FloatEquality.nearlyEqual(fadingEdgeStrength, 0f))
            return;

        int count = canvas.save();
        // The canvas is in scrolled content coordinates here, and translating by the scroll keeps
        // the shades fixed to the view's edges.
        canvas.translate(getScrollX(), getScrollY());

        float topFadingEdgeStrength = getTopFadingEdgeStrength();
        if (topFadingEdgeStrength > 0) {
            // Scaling x by strength times multiplier shortens the gradient: with a 48 px edge and
            // a product of 0.5, the fade covers 24 px. Rotating 90° turns it downward from the
            // top.
            fadingEdgeMatrix.setScale(topFadingEdgeStrength * fadingEdgeStrength, 1f);
            fadingEdgeMatrix.postRotate(90f);

            getFadingEdgePaint().getShader()
                    .setLocalMatrix(fadingEdgeMatrix);

            canvas.drawRect(0f, 0f, getWidth(), getFadingEdgeSize(), getFadingEdgePaint());
        }

        float bottomFadingEdgeStrength = getBottomFadingEdgeStrength();
        if (bottomFadingEdgeStrength > 0) {
            fadingEdgeMatrix.setScale(bottomFadingEdgeStrength * fadingEdgeStrength, 1f);
            // Rotating 270° points the gradient upward, and the translation starts it at the
            // bottom edge.
            fadingEdgeMatrix.postRotate(270f);
            fadingEdgeMatrix.postTranslate(0f, getHeight());

            getFadingEdgePaint().getShader()
                    .setLocalMatrix(fadingEdgeMatrix);

            canvas.drawRect(0f, getHeight() - getFadingEdgeSize(), getWidth(), getHeight(), getFadingEdgePaint());
        }

        float leftFadingEdgeStrength = getLeftFadingEdgeStrength();
        if (leftFadingEdgeStrength > 0) {
            fadingEdgeMatrix.setScale(leftFadingEdgeStrength * fadingEdgeStrength, 1f);
            getFadingEdgePaint().getShader()
                    .setLocalMatrix(fadingEdgeMatrix);

            canvas.drawRect(0f, 0f, getFadingEdgeSize(), getHeight(), getFadingEdgePaint());
        }

        float rightFadingEdgeStrength = getRightFadingEdgeStrength();
        if (rightFadingEdgeStrength > 0) {
            fadingEdgeMatrix.setScale(rightFadingEdgeStrength * fadingEdgeStrength, 1f);
            // Rotating 180° points the gradient leftward, and translating by the width starts it
            // at the right edge.
            fadingEdgeMatrix.postRotate(180f);
            fadingEdgeMatrix.postTranslate(getWidth(), 0f);

            getFadingEdgePaint().getShader()
                    .setLocalMatrix(fadingEdgeMatrix);

            canvas.drawRect(getWidth() - getFadingEdgeSize(), 0f, getWidth(), getHeight(), getFadingEdgePaint());
        }

        canvas.restoreToCount(count);
    }

    protected abstract float getFadingEdgeSize();

    /**
     * Multiplier applied to the strength of every fading edge.
     */
    public final float getFadingEdgeStrength() {
        return fadingEdgeStrength;
    }

    public final void setFadingEdgeStrength(float value) {
        this.fadingEdgeStrength = value;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Otherwise a running fling would keep posting frames after the view leaves the window.
        scroller.abortAnimation();
        removeCallbacks(flingRunnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event passes through the detector. Once it reports a scroll or fling, the child is
        // cancelled and the rest goes to onTouchEvent.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        if (tapPending) {
            performClick();
            tapPending = false;
        }

        // Always true so the view keeps receiving the gesture it has taken.
        return true;
    }

    private Paint getFadingEdgePaint() {
        return (Paint) fadingEdgePaintLazy.getValue();
    }

    public static final class Companion {
        private Companion() {}

        public final Transition getTransitionSet() {
            return transitionSet;
        }
    }
}
