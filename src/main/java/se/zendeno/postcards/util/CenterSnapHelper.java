/*
 * Snap helper for horizontal lists that aligns the child closest to the list's center with that
 * center. A fling moves the target one adapter position in the direction of the horizontal
 * velocity. findTargetSnapPosition builds on findSnapView, and calculateDistanceToFinalSnap gives
 * the horizontal pixel offset that brings a view's center to the list's center.
 */
package se.zendeno.postcards.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.Iterator;

public final class CenterSnapHelper
    extends SnapHelper {

  @Nullable
  @Override
  public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
    // Integer division, so an odd width rounds the center down, for example 1001 gives 500.
    int center = layoutManager.getWidth() / 2;
    Iterator<View> iterator = d.b.a.recyclerview.LayoutManagerKt.children(layoutManager).iterator();
    if (!iterator.hasNext()) {
      return null;
    }
    // Pick the first child whose horizontal center is closest to the layout's center.
    View closest = iterator.next();
    int closestDistance = Math.abs(center - (closest.getLeft() + closest.getWidth() / 2));
    while (iterator.hasNext()) {
      View child = iterator.next();
      int distance = Math.abs(center - (child.getLeft() + child.getWidth() / 2));
      // The strict comparison keeps the earlier child on a tie, so the first of two equally close
      // children wins.
      if (closestDistance > distance) {
        closest = child;
        closestDistance = distance;
      }
    }
    return closest;
  }

  @Override
  public int findTargetSnapPosition(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
    View v = findSnapView(layoutManager);
    if (v == null) {
      return RecyclerView.NO_POSITION;
    }
    int position = layoutManager.getPosition(v);
    if (position == RecyclerView.NO_POSITION) {
      return position;
    }
    // A positive velocityX moves to the next position and a negative one to the previous; zero
    // velocity gives NO_POSITION.
    if (velocityX > 0) {
      return position + 1;
    } else if (velocityX < 0) {
      return position - 1;
    }
    return RecyclerView.NO_POSITION;
  }

  @Override
  public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
    int center = layoutManager.getWidth() / 2;
    // Example: with width 1000 the center is 500; a child at left 600 with width 200 has its
    // center at 700, so the result is {200, 0}. The vertical distance is always 0.
    return new int[]{
        targetView.getLeft() + targetView.getWidth() / 2 - center,
        0
    };
  }
}
