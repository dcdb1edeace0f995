/*
 * Sends each touch event to one of two subclass hooks, chosen by whether a gesture is in progress.
 * It also keeps the state those hooks share: copies of the start and previous events, the time
 * elapsed since the start, and the pressure at the start and now. Subclasses set inProgress and
 * startEvent. startEvent must be stored before updateEvents runs, and reset releases both copies.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

public abstract class GestureDetectorBase {
  protected final Context context;

  protected boolean inProgress;
  protected MotionEvent startEvent;
  protected MotionEvent prevEvent;
  protected long timeDelta;
  protected float currentPressure;
  protected float startPressure;

  public GestureDetectorBase(Context context) {
    this.context = context;
  }

  protected abstract void handleStart(int action, MotionEvent event);

  protected abstract void handleInProgress(int action, MotionEvent event);

  public boolean onTouchEvent(MotionEvent event) {
    // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
    // whichever finger caused them.
    int action = event.getAction() & MotionEvent.ACTION_MASK;

    if (!inProgress) {
      handleStart(action, event);
    }
    else {
      handleInProgress(action, event);
    }
    // Every event is reported as consumed, whatever the hooks did with it.
    return true;
  }

  protected void reset() {
    // Each copy is recycled and then nulled, so a second reset or a later updateEvents never
    // recycles the same event twice.
    if (startEvent != null) {
      startEvent.recycle();
      startEvent = null;
    }
    if (prevEvent != null) {
      prevEvent.recycle();
      prevEvent = null;
    }
    inProgress = false;
  }

  protected void updateEvents(MotionEvent event) {
    MotionEvent start = startEvent;

    if (prevEvent != null) {
      prevEvent.recycle();
      prevEvent = null;
    }
    // A copy is kept because the event passed in may be reused by the framework once this call
    // returns.
    prevEvent = MotionEvent.obtain(event);

    // For example, a start event at 1000 ms and a current event at 1250 ms give timeDelta 250.
    timeDelta = event.getEventTime() - start.getEventTime();

    // The pressure is read for the pointer that caused the action, on both the current and the
    // start event.
    currentPressure = event.getPressure(event.getActionIndex());
    startPressure = start.getPressure(start.getActionIndex());
  }
}
