/*
 * View group that stacks a tools child above a tool container child. A window insets listener
 * updates the stored keyboardInset from the bottom inset and the color palette size, and it can
 * report the raw bottom inset to an optional listener. onMeasure gives a non-empty container
 * exactly that stored height. onLayout places the tools at the top and the container below them to
 * the bottom.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.melsanor.apputils.appcompat.ui.FindViewKt;
import com.melsanor.apputils.appcompat.ui.InsetsDispatcher;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.ColorView;

public final class ToolLayout extends ViewGroup {
    /**
     * Property references used by the two ViewProperty delegates; index 0 is tools and index 1 is
     * toolContainer, matching the getters below.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ToolLayout.class, "tools", "getTools()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(ToolLayout.class, "toolContainer", "getToolContainer()Landroid/view/ViewGroup;", 0))};
    private final ViewProperty toolContainerProperty$delegate;
    private final ViewProperty toolsProperty$delegate;
    /**
     * Container height used when the container has children; the insets listener never lowers it.
     */
    private int keyboardInset;
    /**
     * Optional callback given the raw bottom system window inset on each insets pass; when it is
     * null, nothing is notified.
     */
    private Function1<? super Integer, Unit> keyboardInsetsListener;

    // Default-argument constructor: bit 2 drops the attributes, bit 4 resets the style attribute to 0.
    public ToolLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static accessors let the anonymous insets listener read and write the private field.
     */
    public static final int getKeyboardInset(ToolLayout toolLayout) {
        return toolLayout.keyboardInset;
    }

    public static final void setKeyboardInset(ToolLayout toolLayout, int keyboardInset) {
        toolLayout.keyboardInset = keyboardInset;
    }

    public final Function1<Integer, Unit> getKeyboardInsetsListener() {
        return (Function1<Integer, Unit>) this.keyboardInsetsListener;
    }

    public final void setKeyboardInsetsListener(Function1<? super Integer, Unit> listener) {
        this.keyboardInsetsListener = listener;
    }

    public ToolLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public ToolLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Both children are resolved by the ids tools and tool_container.
        this.toolsProperty$delegate = FindViewKt.findView$default(this, R.id.tools, null, 2, null);
        this.toolContainerProperty$delegate = FindViewKt.findView$default(this, R.id.tool_container, null, 2, null);
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                ToolLayout layout = ToolLayout.this;
                Intrinsics.checkNotNullExpressionValue(insets, "insets");
                // The new value is the larger of the bottom inset and the palette size for the
                // current width, never below the stored value. Example: bottom 800, palette 600
                // and stored 0 give 800; a later pass with bottom 0 gives max(0, 600) = 600, which
                // is raised back to 800.
                setKeyboardInset(layout,
                        kotlin.ranges.RangesKt.coerceAtLeast(Math.max(insets.getSystemWindowInsetBottom(), ColorView.sizing.paletteSize(context, ToolLayout.this.getWidth())),
                        getKeyboardInset(ToolLayout.this)));
                Function1<Integer, Unit> keyboardInsetsListener = ToolLayout.this.getKeyboardInsetsListener();
                if (keyboardInsetsListener != null) {
                    // The callback receives the raw bottom inset, not the stored value.
                    keyboardInsetsListener.invoke(insets.getSystemWindowInsetBottom());
                }
                // The insets then go on to InsetsDispatcher, and this listener returns its result.
                return InsetsDispatcher.instance.onApplyWindowInsets(ToolLayout.this, insets);
            }
        });
    }

    private final View getTools() {
        return this.toolsProperty$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final ViewGroup getToolContainer() {
        return (ViewGroup) this.toolContainerProperty$delegate.getValue(this, $$delegatedProperties[1]);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The given bounds are ignored; placement uses this view's own width and height.
        getTools().layout(0, 0, getWidth(), getTools().getMeasuredHeight());
        getToolContainer().layout(0, getTools().getBottom(), getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any child count other than two throws IllegalStateException.
        if (getChildCount() == 2) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            // The tools child gets the parent's width spec and at most the full available height.
            getTools().measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE));
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // Mode 0 is unspecified, so the container is measured with the parent's spec as it is.
            if (mode == 0) {
                getToolContainer().measure(widthMeasureSpec, heightMeasureSpec);
                // The height is the tools height plus the larger of the bottom padding and the
                // container height.
                setMeasuredDimension(getTools().getMeasuredWidth(), getTools().getMeasuredHeight() + Math.max(getPaddingBottom(), getToolContainer().getMeasuredHeight()));
            } else if (mode == 1073741824 || mode == Integer.MIN_VALUE) {
                // Both exact and at-most parent specs reach this branch.
                if (getToolContainer().getChildCount() == 0) {
                    // An empty container may use at most the space below the tools; for example,
                    // 1000 available minus 200 for the tools gives at most 800.
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size - getTools().getMeasuredHeight(), Integer.MIN_VALUE);
                } else {
                    // A container with children gets exactly keyboardInset, whatever space is
                    // available.
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.keyboardInset, 1073741824);
                }
                getToolContainer().measure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(getTools().getMeasuredWidth(), getTools().getMeasuredHeight() + Math.max(getPaddingBottom(), getToolContainer().getMeasuredHeight()));
            } else {
                throw new AssertionError();
            }
        } else {
            throw new IllegalStateException("ToolLayout may only contain tools and toolContainer".toString());
        }
    }
}
