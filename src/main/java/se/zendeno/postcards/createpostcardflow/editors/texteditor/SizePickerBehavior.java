/*
 * CoordinatorLayout behavior that places its child between the top system window inset and the top
 * of the tool_view sibling. Measuring gives the child an unspecified width and an exact height:
 * the space left after the tool view, the used height and the top inset. Layout then spans from
 * that inset down to the tool view's top, at the child's own measured width. Both passes read the
 * parent's root window insets.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;

@Keep
public final class SizePickerBehavior extends CoordinatorLayout.Behavior<View> {
    // Default-argument constructor: each set bit in mask replaces that argument with null.
    public SizePickerBehavior(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * CoordinatorLayout uses this constructor signature when it creates a behavior named in layout
     * attributes.
     */
    public SizePickerBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SizePickerBehavior() {
        // Mask 3 sets both bits, so both context and attributes are null.
        this((Context) null, (AttributeSet) null, 3, (DefaultConstructorMarker) null);
    }

    public SizePickerBehavior(Context context) {
        // Mask 2 drops only the attributes and keeps the context.
        this(context, (AttributeSet) null, 2, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        return dependency.getId() == R.id.tool_view;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        View toolView = CollectionsKt.first(parent.getDependencies(child));
        WindowInsets rootWindowInsets = parent.getRootWindowInsets();
        // Throws if the parent has no root window insets, which is the case while it is detached.
        Intrinsics.checkNotNullExpressionValue(rootWindowInsets, "parent.rootWindowInsets");
        int measuredWidth = child.getMeasuredWidth();
        Intrinsics.checkNotNullExpressionValue(toolView, "toolView");
        child.layout(0, rootWindowInsets.getSystemWindowInsetTop(), measuredWidth, toolView.getTop());
        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        View toolView = CollectionsKt.first(parent.getDependencies(child));
        // Size 0 with mode 0 makes an unspecified spec, so the child chooses its own width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int availableHeight = (parent.getMeasuredHeight() - toolView.getMeasuredHeight()) - heightUsed;
        WindowInsets rootWindowInsets = parent.getRootWindowInsets();
        Intrinsics.checkNotNullExpressionValue(rootWindowInsets, "parent.rootWindowInsets");
        // For example, a parent height of 1920, a tool height of 600, 0 used and a top inset of 72
        // give an exact height of 1248.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(availableHeight - rootWindowInsets.getSystemWindowInsetTop(), 1073741824);
        Intrinsics.checkNotNullExpressionValue(toolView, "toolView");
        child.measure(widthSpec, heightSpec);
        return true;
    }
}
