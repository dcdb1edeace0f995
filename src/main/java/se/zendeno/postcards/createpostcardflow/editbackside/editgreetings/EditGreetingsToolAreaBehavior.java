/*
 * Sizes a tool area in a CoordinatorLayout so that its height follows the bottom sheet. The layout
 * declares the view with the bottom_sheet id as its dependency. At measure time it reads that
 * sheet's peek height from its BottomSheetBehavior and forces that height exactly on the child.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

import kotlin.collections.CollectionsKt;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.ViewExtensions;
import se.zendeno.postcards.ui.BottomSheetBehavior;

/**
 * Set the height of the child at the same height as the bottom sheet.
 */
@Keep
public final class EditGreetingsToolAreaBehavior extends CoordinatorLayout.Behavior<View> {

    public EditGreetingsToolAreaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditGreetingsToolAreaBehavior() {
        this(null, null);
    }

    public EditGreetingsToolAreaBehavior(Context context) {
        this(context, null);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.bottom_sheet;
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child, int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec, int heightUsed
    ) {
        int bottomSheetHeight = 0;

        List<View> dependencies = parent.getDependencies(child);
        // first throws on an empty list, so a sibling with the bottom_sheet id must exist in the
        // layout.
        View bottomSheet = CollectionsKt.first(dependencies);
        // In the layout editor no behavior is looked up, and the child is measured with height 0.
        if (!parent.isInEditMode()) {
            // The sheet's behavior must be this BottomSheetBehavior type, or the cast fails.
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ViewExtensions.getCoordinatorBehavior(bottomSheet);
            bottomSheetHeight = bottomSheetBehavior.getPeekHeight(parent, bottomSheet);
        }

        // The width spec passes through unchanged, so widthUsed is ignored.
        child.measure(
                parentWidthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(bottomSheetHeight, View.MeasureSpec.EXACTLY)
        );
        // Returning true tells CoordinatorLayout that the child is already measured, so its
        // default measuring is skipped.
        return true;
    }
}
