/*
 * Horizontal ruler-style dial that lets the user pick a rotation between about -45° and +45° by
 * dragging or flinging. The position is held as a pixel offset, currentRotation, bounded by
 * ±maxOffset, and is turned into degrees only when the listener is called, so one 12dp tick equals
 * one degree. onTouchEvent moves the offset while dragging; on release it either starts an
 * OverScroller fling, which scrollRunnable steps frame by frame, or reports the final value.
 * onDraw paints ticks shifted by the offset around a fixed center line. The listener's Boolean is
 * false for intermediate values and true once a drag, a cancel or a fling ends.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.melsanor.apputils.appcompat.ui.ContextThemeExt;
import com.melsanor.apputils.common.ui.ResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import se.zendeno.postcards.common.extensions.ContextKt;
import se.brarafen.riktigavykort.R;

public final class RotationPicker extends View {
  private Function2<? super Float, ? super Boolean, Unit> listener;
  /**
   * Pixels, not degrees, kept within ±maxOffset by dragging and flinging.
   */
  private float currentRotation;
  private float downX;
  /**
   * Non-null only between the first touch event and the up or cancel event that recycles it.
   */
  private VelocityTracker velocityTracker;
  private float lastX;
  private final int touchSlop;
  private final int minFlingVelocity;
  private final int maxFlingVelocity;
  private final float stepSize;
  private final float maxOffset;
  private final OverScroller scroller;
  private final Runnable scrollRunnable;
  private final float centerLineHeight;
  private final Paint centerPaint;
  private final float tickHeight;
  private final Paint tickPaint;
  /**
   * offset / maxOffset * 44.999 reduces to offset / stepSize. For example, with stepSize 36px an
   * offset of 72px reports 2.0 degrees.
   */
  private final void notifyListener(boolean z2) {
    Function2<? super Float, ? super Boolean, Unit> pVar = this.listener;
    if (pVar != null) {
      pVar.invoke(Float.valueOf((this.currentRotation / this.maxOffset) * 44.999f), Boolean.valueOf(z2));
    }
  }

    /**
     * Inverse of the conversion in notifyListener: 2 degrees with stepSize 36px gives an offset of
     * 72px. It redraws but does not call the listener.
     */
    public final void setCurrentRotation(float f) {
        this.currentRotation = (f / 44.999f) * this.maxOffset;
        invalidate();
    }

    @Override // android.view.View
    protected int getSuggestedMinimumHeight() {
        return (int) (float) Math.ceil((double) this.centerLineHeight);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (width != 0) {
            float f = this.currentRotation;
            float f2 = (float) width;
            float f3 = f2 / 2.0f;
            float f4 = this.stepSize;
            // Finds the first x whose dial position (x - center + offset) is a multiple of
            // stepSize. For width 1080, step 36 and offset 50: 540 - 14 = 526, 526 % 1080 = 526,
            // 526 % 36 = 22, and the dial position there is -468 = -13 × 36.
            float f5 = ((f3 - (f % f4)) % f2) % f4;
            while (f5 <= f2) {
                float f6 = (f - f3) + f5;
                float f7 = this.maxOffset;
                // Ticks beyond ±maxOffset are skipped, so the scale visibly ends at the limits of
                // the range.
                if (f6 >= (-f7) && f6 <= f7) {
                    canvas.drawLine(f5, (((float) getHeight()) / 2.0f) - (this.tickHeight / 2.0f), f5, (((float) getHeight()) / 2.0f) + (this.tickHeight / 2.0f), this.tickPaint);
                }
                f5 += this.stepSize;
            }
            canvas.drawLine(f3, (((float) getHeight()) / 2.0f) - (this.centerLineHeight / 2.0f), f3, (((float) getHeight()) / 2.0f) + (this.centerLineHeight / 2.0f), this.centerPaint);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z = false;
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        int action = motionEvent.getAction();
        // The action codes are 0 down, 1 up, 2 move and 3 cancel.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        z = false;
                    } else {
                        z = true;
                        notifyListener(true);
                        VelocityTracker velocityTracker3 = this.velocityTracker;
                        if (velocityTracker3 != null) {
                            velocityTracker3.recycle();
                        }
                        this.velocityTracker = null;
                    }
                } else {
                    // Once the finger has moved past the touch slop, the parent may no longer take
                    // over the gesture. The offset still follows the finger before that point.
                    if (Math.abs(motionEvent.getX() - this.downX) >= ((float) this.touchSlop)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Subtracting the finger's movement since the last event makes the scale move
                    // with the finger: dragging right lowers the offset.
                    this.currentRotation = RangesKt.coerceIn(this.currentRotation - (motionEvent.getX() - this.lastX), -this.maxOffset, this.maxOffset);
                    notifyListener(false);
                    invalidate();
                    z = true;
                }
            } else {
                VelocityTracker velocityTracker4 = this.velocityTracker;
                if (velocityTracker4 != null) {
                    // Velocity is in pixels per second (units of 1000 ms), capped at the system
                    // maximum fling speed.
                    velocityTracker4.computeCurrentVelocity(1000, (float) this.maxFlingVelocity);
                }
                VelocityTracker velocityTracker5 = this.velocityTracker;
                int a = velocityTracker5 != null ? MathKt.roundToInt(velocityTracker5.getXVelocity()) : 0;
                // Flings only above five times the system minimum; slower releases report the
                // current value as final.
                if (Math.abs(a) > this.minFlingVelocity) {
                    OverScroller overScroller = this.scroller;
                    int a2 = MathKt.roundToInt(this.currentRotation);
                    int i = (int) this.maxOffset;
                    // The velocity is negated to match the drag direction, and the bounds are
                    // truncated to ints at ±maxOffset.
                    overScroller.fling(a2, 0, -a, 0, -i, i, 0, 0);
                    this.scrollRunnable.run();
                } else {
                    notifyListener(true);
                }
                VelocityTracker velocityTracker6 = this.velocityTracker;
                if (velocityTracker6 != null) {
                    velocityTracker6.recycle();
                }
                this.velocityTracker = null;
                z = true;
            }
        } else {
            // A new touch stops a running fling so the finger takes control at the current offset.
            stopScrolling();
            this.downX = motionEvent.getX();
            z = true;
        }
        // Updated on every event so the next move measures its delta from here.
        this.lastX = motionEvent.getX();
        // Returning true for handled actions keeps the move and up events coming to this view.
        if (super.onTouchEvent(motionEvent) || z) {
            return true;
        }
        return false;
    }

    /**
     * Also cancels any queued frame of scrollRunnable. No final listener call is made here.
     */
    public final void stopScrolling() {
        this.scroller.abortAnimation();
        removeCallbacks(this.scrollRunnable);
    }

    public final Function2<Float, Boolean, Unit> getListener() {
        return (Function2<Float, Boolean, Unit>) this.listener;
    }

    public final void setListener(Function2<? super Float, ? super Boolean, Unit> pVar) {
        this.listener = pVar;
    }

    public RotationPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0, 12, null);
    }

    public RotationPicker(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        // Five times the system minimum, so only firm flicks start a fling.
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 5;
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        Resources resources = context.getResources();
        float dp2px = ResourcesKt.dp2px(resources, 12.0f);
        this.stepSize = dp2px;
        // The range holds about 45 ticks on each side of center, one per degree.
        this.maxOffset = 44.999f * dp2px;
        Resources resources2 = context.getResources();
        this.centerLineHeight = ResourcesKt.dp2px(resources2, 22.0f);
        Resources resources3 = context.getResources();
        this.tickHeight = ResourcesKt.dp2px(resources3, 16.0f);
        this.scroller = new OverScroller(context);
        // Advances the fling one frame at a time until it stops or hits either end.
        this.scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // computeScrollOffset returns false once the fling has finished.
                boolean finished = !RotationPicker.this.scroller.computeScrollOffset();
                float min = -RotationPicker.this.maxOffset;
                float max = RotationPicker.this.maxOffset;
                RotationPicker.this.currentRotation = RangesKt.coerceIn(RotationPicker.this.scroller.getCurrX(), min, max);
                RotationPicker.this.notifyListener(false);
                RotationPicker.this.invalidate();
                // Posts itself for the next animation frame until the scroller finishes or the
                // offset reaches either bound.
                if (!finished && RotationPicker.this.currentRotation != min && RotationPicker.this.currentRotation != max) {
                    RotationPicker.this.postOnAnimation(this);
                } else {
                    if (!finished) {
                        // Stops the scroller when the clamp, not the scroller, ended the motion.
                        RotationPicker.this.scroller.forceFinished(true);
                    }
                    RotationPicker.this.notifyListener(true);
                }
            }
        };
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The center line is 3dp wide in the primary color, and
        // the ticks are 1dp wide in the divider color.
        Paint paint = new Paint(1);
        paint.setColor(ContextKt.getColorPrimary(context));
        Resources resources4 = context.getResources();
        paint.setStrokeWidth(ResourcesKt.dp2px(resources4, 3.0f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        Unit unit = Unit.INSTANCE;
        this.centerPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(ContextThemeExt.getThemeColor(context, R.attr.colorDivider));
        Resources resources5 = context.getResources();
        paint2.setStrokeWidth(ResourcesKt.dp2px(resources5, 1.0f));
        paint2.setStrokeCap(Paint.Cap.ROUND);
        this.tickPaint = paint2;
    }

    public /* synthetic */ RotationPicker(Context context, AttributeSet attributeSet, int i, int i2, int i3, DefaultConstructorMarker marker) {
        // Bits 2, 4 and 8 of the mask replace the attributes, default style attribute and default
        // style resource with null, 0 and 0. The two-argument constructor passes 12, so it keeps
        // its attributes.
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i, (i3 & 8) != 0 ? 0 : i2);
    }
}
