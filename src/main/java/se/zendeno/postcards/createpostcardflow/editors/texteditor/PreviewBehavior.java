/*
 * CoordinatorLayout behavior that fits its child into the space above the sibling with id
 * tool_view. It declares a dependency only on that view. It measures the child to exactly the
 * height left over, then lays it out from the parent's top edge down to that view's top, across
 * the full parent width.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;

public final class PreviewBehavior extends CoordinatorLayout.Behavior<View> {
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
        // first throws NoSuchElementException when there is no dependency, so the parent must
        // contain a tool_view sibling.
        View toolView = CollectionsKt.first(parent.getDependencies(child));
        int width = parent.getWidth();
        Intrinsics.checkNotNullExpressionValue(toolView, "toolView");
        child.layout(0, 0, width, toolView.getTop());
        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        View toolView = CollectionsKt.first(parent.getDependencies(child));
        // The exact height is the parent height minus the used height minus the tool height; for
        // example 1920 − 0 − 600 gives 1320. The width keeps the parent's spec.
        int heightSpec = View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(parentHeightMeasureSpec) - heightUsed) - toolView.getMeasuredHeight(), 1073741824);
        Intrinsics.checkNotNullExpressionValue(toolView, "toolView");
        child.measure(parentWidthMeasureSpec, heightSpec);
        return true;
    }
}
