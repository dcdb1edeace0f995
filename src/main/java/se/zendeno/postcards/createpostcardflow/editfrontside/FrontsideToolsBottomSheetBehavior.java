/*
 * Customizes a bottom sheet for the front-side tools panel. It anchors the sheet between the view
 * with id toolbar and the view with id tools. It reserves a top inset of a quarter of the parent's
 * width plus the grabber and categories heights. It also adjusts the bottom padding of the images
 * recycler each time the sheet offset changes. A flag set through setTouchBlocked makes both touch
 * callbacks return false without calling the base behavior.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melsanor.apputils.common.ui.ViewCompatKt;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.ui.BottomSheetBehavior;

public final class FrontsideToolsBottomSheetBehavior extends BottomSheetBehavior {
  private boolean noTouches;

  /**
   * Looks the recycler up inside the sheet child on every call; findViewById can return null,
   * which onOffsetChanged checks before padding.
   */
  private final View findImagesRecycler() {
    return getChild().findViewById(R.id.recycler_view_images);
  }

  @Override
  protected void onOffsetChanged() {
    View imagesRecycler = findImagesRecycler();
    if (imagesRecycler != null) {
      int paddingValue;
      // Fully expanded, the recycler needs no bottom padding; in any other position the padding
      // covers the part of the child that is not on screen.
      if (getCurrentOffset() == getExpandedOffset()) {
        paddingValue = 0;
      } else {
        // Height of the sheet that lies below the peek area
        View view = getChild();
        int grabberHeight = view.getResources().getDimensionPixelSize(R.dimen.edit_front_grabber_height);
        int categoriesHeight = getChild().getResources().getDimensionPixelSize(R.dimen.edit_front_categories_height);
        // Example: a child 1200 px tall and 800 px wide, with a 40 px grabber and a 60 px
        // categories bar, gives 1200 - 40 - 60 = 1100, then 1100 - 200 = 900 px of padding.
        paddingValue = view.getHeight() - grabberHeight - categoriesHeight;
        // This mirrors the quarter-width term in getParentTopInset, except that it uses the
        // child's width rather than the parent's measured width.
        int deducted = getChild().getWidth() / 4;
        paddingValue = paddingValue - deducted;
      }
      ViewCompatKt.setPaddingBottomCompat(imagesRecycler, paddingValue);
    }
  }

  public final void setTouchBlocked(boolean enabled) {
    noTouches = enabled;
  }

  @Override
  protected boolean isTopAnchor(View dependency) {
    Intrinsics.checkNotNullParameter(dependency, "dependency");
    return dependency.getId() == R.id.toolbar;
  }

  @Override
  protected boolean isBottomAnchor(View dependency) {
    Intrinsics.checkNotNullParameter(dependency, "dependency");
    return dependency.getId() == R.id.tools;
  }

  @Override
  protected int getParentBottomInset(CoordinatorLayout parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // No space is reserved at the parent's bottom.
    return 0;
  }

  @Override
  protected int getParentTopInset(CoordinatorLayout parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Resources res = parent.getResources();
    // A quarter of the width plus the grabber and the categories bar
    int dimen = parent.getMeasuredWidth() / 4;
    int dimension = res.getDimensionPixelSize(R.dimen.edit_front_grabber_height);
    int payload = res.getDimensionPixelSize(R.dimen.edit_front_categories_height);
    return dimen + dimension + payload;
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(child, "child");
    Intrinsics.checkNotNullParameter(ev, "ev");

    // While blocked, both this method and onInterceptTouchEvent return false, so the event never
    // reaches the base behavior's touch handling.
    if (noTouches) {
      return false;
    } else {
      return super.onTouchEvent(parent, child, ev);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(child, "child");
    Intrinsics.checkNotNullParameter(ev, "ev");

    if (noTouches) {
      return false;
    } else {
      return super.onInterceptTouchEvent(parent, child, ev);
    }
  }

  public FrontsideToolsBottomSheetBehavior(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
  }
}
