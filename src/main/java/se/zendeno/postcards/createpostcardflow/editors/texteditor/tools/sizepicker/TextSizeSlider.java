/*
 * Vertical slider view for picking a text size fraction. It inflates a layout holding a slider
 * track and a handle, keeps the handle's position as a 0..1 value measured from the track's top,
 * and reports 1 minus that value to the callback, so the top end means 1. Touches move the handle
 * and notify the callback, while setFraction and layout only reposition it. The callback must be
 * set before any touch, or the first touch throws.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.sizepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import se.brarafen.riktigavykort.R;

public final class TextSizeSlider extends FrameLayout {
    public Function1<? super Float, Unit> callback;
    private final View handleView;
    private final View sliderView;
    /**
     * 0 at the track's top and 1 at its bottom; starts at 0.5.
     */
    private float sliderPosition;

    public TextSizeSlider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final void positionHandle(boolean notifyCallback) {
        // Centres the handle on the point at that position along the track; e.g. track top 20,
        // height 200, position 0.25 and handle height 40 give y = 20 + 50 - 20 = 50.
        this.handleView.setY((((float) this.sliderView.getTop()) + (((float) this.sliderView.getHeight()) * this.sliderPosition)) - (((float) this.handleView.getHeight()) / 2.0f));
        if (notifyCallback) {
            Function1<? super Float, Unit> function1 = this.callback;
            if (function1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callback");
            }
            // Inverted so that moving the handle up increases the reported fraction.
            function1.invoke(Float.valueOf(1.0f - this.sliderPosition));
        }
    }

    public final void setFraction(float fraction) {
        // No callback here, so setting the fraction from code is not reported back as a user
        // change.
        this.sliderPosition = 1.0f - fraction;
        positionHandle(false);
    }

    public final Function1<Float, Unit> getCallback() {
        Function1<? super Float, Unit> function1 = this.callback;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }
        return (Function1<Float, Unit>) function1;
    }

    @Override // android.view.ViewGroup
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Repositioned after each layout because the track's top and height are only valid once it
        // has been laid out.
        positionHandle(false);
    }

    @Override // android.view.View
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        boolean handled;
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Moves the handle to the touched position and reports the new value.
        final class TouchUpdate extends Lambda implements Function0 {
            TouchUpdate() {
                super(0);
            }

            public final void apply() {
                // Touch y relative to the track top, divided by its height and held to 0..1, so
                // dragging past either end pins the handle there.
                TextSizeSlider.this.sliderPosition = RangesKt.coerceIn(
                        (motionEvent.getY() - TextSizeSlider.this.sliderView.getTop())
                                / TextSizeSlider.this.sliderView.getHeight(), 0.0f, 1.0f);
                TextSizeSlider.this.positionHandle(true);
            }

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                apply();
                return Unit.INSTANCE;
            }
        }
        TouchUpdate touchUpdate = new TouchUpdate();
        int action = motionEvent.getAction();
        // Down, up and move each update the position and are consumed; any other action, such as
        // cancel, is left unhandled.
        if (action == 0 || action == 1 || action == 2) {
            touchUpdate.apply();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public final void setCallback(Function1<? super Float, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.callback = function1;
    }

    public TextSizeSlider(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.sliderPosition = 0.5f;
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates into this view, so the handle and track are then found as children by id.
        View.inflate(context, R.layout.layout_tool_size_picker, this);
        View findViewById = findViewById(R.id.slider_handle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.slider_handle)");
        this.handleView = findViewById;
        View findViewById2 = findViewById(R.id.slider);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.slider)");
        this.sliderView = findViewById2;
    }

    public TextSizeSlider(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0;
        // the two-argument constructor passes 4, keeping its attributes with a style of 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
