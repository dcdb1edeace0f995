/*
 * Customizes the shared bottom-sheet behavior for the image picker sheet. It names the toolbar and
 * the format bar as the views the sheet sits between, and it sizes the top and bottom insets from
 * resources and the parent width. Whenever the sheet's offset changes, it adjusts the image list's
 * bottom padding. The list is found inside the sheet's content view on first use and kept from
 * then on.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.ui.ViewCompatKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.ui.BottomSheetBehavior;

public final class SelectImageBottomSheetBehavior extends BottomSheetBehavior {
    private final Lazy<RecyclerView> recyclerViewLazy;

    public static final View contentViewOf(SelectImageBottomSheetBehavior selectImageBottomSheetBehavior) {
        return selectImageBottomSheetBehavior.getChild();
    }

    // The image list only needs bottom padding while the sheet is not fully expanded.
    @Override
    protected void onOffsetChanged() {
        if (getCurrentOffset() == getExpandedOffset()) {
            ViewCompatKt.setPaddingBottomCompat(getRecyclerView(), 0);
        } else {
            // The padding equals the travel between the two offsets. With a collapsed offset of
            // 900 and an expanded offset of 300, the list gets a bottom padding of 600.
            ViewCompatKt.setPaddingBottomCompat(getRecyclerView(), getCollapsedOffset() - getExpandedOffset());
        }
    }

    @Override
    protected boolean isBottomAnchor(View view) {
        return view.getId() == R.id.format_bar;
    }

    @Override
    protected boolean isTopAnchor(View view) {
        return view.getId() == R.id.toolbar;
    }

    @Override
    protected int getParentBottomInset(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getResources().getDimensionPixelSize(R.dimen.select_image_title_height);
    }

    @Override
    protected int getParentTopInset(CoordinatorLayout coordinatorLayout) {
        // The width is divided by 4 in integer arithmetic before scaling. A 1080-wide parent gives
        // 270 × 1.12 = 302.4, which rounds to 302, and the grabber height is then added.
        return MathKt.roundToInt(coordinatorLayout.getMeasuredWidth() / 4 * 1.12f) + coordinatorLayout.getResources().getDimensionPixelSize(R.dimen.select_image_grabber_height);
    }

    private final RecyclerView getRecyclerView() {
        return this.recyclerViewLazy.getValue();
    }

    public SelectImageBottomSheetBehavior(Context context) {
        super(context);
        // The lookup is deferred until getRecyclerView is first called, and whatever it returns is
        // kept for the life of this behavior.
        this.recyclerViewLazy = LazyKt.lazy(new RecyclerViewInitializer(this));
    }

    static final class RecyclerViewInitializer extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        final SelectImageBottomSheetBehavior behavior;

        RecyclerViewInitializer(SelectImageBottomSheetBehavior selectImageBottomSheetBehavior) {
            super(0);
            this.behavior = selectImageBottomSheetBehavior;
        }

        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) SelectImageBottomSheetBehavior.contentViewOf(this.behavior).findViewById(R.id.recycler_view_images);
        }
    }
}
