package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Starts a gesture on a second finger down and updates it on moves. It ends when a finger lifts or
 * the gesture is cancelled.
 */
public class TouchGestureDetector extends TwoFingerGestureDetector {
  private final RotateListener listener;

  private boolean skipRotation;

  public TouchGestureDetector(Context context, RotateListener listener) {
    super(context);
    this.listener = listener;
  }

  protected boolean shouldIgnore(MotionEvent event) {
    throw new AbstractMethodError();
  }

  @Override protected void handleInProgress(int action, MotionEvent event) {
    switch (action) {

      case MotionEvent.ACTION_MOVE: {
        updateEvents(event);

        float rotation = currentPressure / startPressure;

        // only restart from this event when the pressure ratio is high enough and the listener handled it
        if (rotation > 0.67f && listener.onRotate(this)) {
          // Later moves then measure vectors and timeDelta from this event. The old copy is
          // recycled first, because obtain makes a new one.
          startEvent.recycle();
          startEvent = MotionEvent.obtain(event);
        }
      }
      break;

      case MotionEvent.ACTION_POINTER_UP: {
        updateEvents(event);
        if (!skipRotation) {
          listener.onRotationEnd(this);
        }
        // Runs even when the listener was not told of the end, so the next pointer down starts
        // clean.
        reset();
      }
      break;

      case MotionEvent.ACTION_CANCEL: {
        // No updateEvents here, so the listener still sees values from the last move.
        if (!skipRotation) {
          listener.onRotationEnd(this);
        }
        reset();
      }
      break;
    }
  }

  @Override protected void handleStart(int action, MotionEvent event) {
    switch (action) {

      case MotionEvent.ACTION_POINTER_DOWN: {
        // clean up any current sequence
        reset();
        // Must be stored before updateEvents, which reads the start event.
        startEvent = MotionEvent.obtain(event);
        timeDelta = 0;
        updateEvents(event);
        skipRotation = shouldIgnore(event);
        if (!skipRotation) {
          // If the listener declines, the detector stays in the start phase.
          inProgress = listener.onRotationStart(this);
        }
      }
      break;

      case MotionEvent.ACTION_MOVE: {
        // A move only retries the start while the last check asked to skip.
        if (skipRotation) {
          skipRotation = shouldIgnore(event);
          if (!skipRotation) {
            inProgress = listener.onRotationStart(this);
          }
        }
      }
      break;
    }
  }

  @Override
  protected void reset() {
    super.reset();
    // Cleared so the next sequence is checked again.
    skipRotation = false;
  }

  public float getRotationDegrees() {
    // Start vector (1, 0) and current vector (0, 1) give 0 minus π/2, which is -90 degrees.
    return (float) ((Math.atan2(startVectorY, startVectorX) - Math.atan2(currentVectorY, currentVectorX)) * 180.0 / Math.PI);
  }

  public interface RotateListener {

    /**
     * Responds to the beginning of a rotating gesture.
     *
     * @param detector The detector reporting the event.
     *
     * @return Whether or not the detector should continue recognizing
     * this gesture.
     */
    boolean onRotationStart(TouchGestureDetector detector);

    /**
     * Responds to a rotating gesture.
     *
     * @param detector The detector reporting the event.
     *
     * @return Whether or not the event should be considered as handled.
     */
    boolean onRotate(TouchGestureDetector detector);

    /**
     * Notify the rotating gesture is ended.
     *
     * @param detector The detector reporting the event.
     */
    void onRotationEnd(TouchGestureDetector detector);
  }
}
