/*
 * Adds to each event update the vector from pointer 0 to pointer 1, for both the start event and
 * the current event, so subclasses can compare the two. Subclasses supply shouldIgnore. Both
 * events must hold at least two pointers, because index 1 is read from each, and updateEvents
 * needs startEvent set first.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends GestureDetectorBase {
    protected float startVectorX;
    protected float startVectorY;

  protected float currentVectorX;
  protected float currentVectorY;
  private final float edgeSlop;

    public TwoFingerGestureDetector(Context context) {
        super(context);
        // The platform edge slop for this context, already scaled to pixels for its display
        // density.
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

  protected abstract boolean shouldIgnore(MotionEvent event);

  private float prevAnchorX;
  private float prevAnchorY;

  @Override
  protected void updateEvents(MotionEvent event) {
    super.updateEvents(event);

    MotionEvent start = startEvent;

    // Both anchors are set back to -1 on every update.
    prevAnchorX = prevAnchorY = -1.0F;

    // find vector from pointer 0 to pointer 1 of the start event
    float start0X = start.getX(0);
    float start0Y = start.getY(0);
    float start1X = start.getX(1);
    float start1Y = start.getY(1);

    // For example, pointer 0 at (100, 200) and pointer 1 at (300, 250) give a start vector of
    // (200, 50).
    startVectorX = start1X - start0X;
    startVectorY = start1Y - start0Y;

    // find vector from pointer 0 to pointer 1 of the current event
    float event0X = event.getX(0);
    float event0Y = event.getY(0);
    float event1X = event.getX(1);
    float event1Y = event.getY(1);

    // The current vector uses the same pointer order as the start vector, so the two can be
    // compared directly.
    currentVectorX = event1X - event0X;
    currentVectorY = event1Y - event0Y;
  }
}
