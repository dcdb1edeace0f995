/*
 * Wraps a TouchGestureDetector, relaying its rotation start, progress and end callbacks to a
 * GestureListener under scale names and passing this detector to each. Before the base handles a
 * starting or ongoing gesture, the focus point is recomputed from the event, so it can be read
 * through getFocusX and getFocusY. The shouldIgnore override flags events whose first two pointers
 * lie in the band along the display's edges, whose width is the system's scaled edge slop in
 * pixels.
 */
package se.zendeno.postcards.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.gesture.TouchGestureDetector;

public final class EdgeAwareScaleDetector extends TouchGestureDetector {
    private final int edgeSlop;
    private float focusX;
    private float focusY;

    public interface GestureListener {
        void onScaleEnd(EdgeAwareScaleDetector edgeAwareScaleDetector);

        boolean onScale(EdgeAwareScaleDetector edgeAwareScaleDetector);

        boolean onScaleBegin(EdgeAwareScaleDetector edgeAwareScaleDetector);
    }

    /**
     * Gives onScale a default of true and onScaleEnd an empty body; onScaleBegin stays abstract,
     * so each subclass must decide whether a gesture begins.
     */
    public static abstract class GestureListenerAdapter implements GestureListener {
        @Override // se.zendeno.postcards.util.EdgeAwareScaleDetector.GestureListener
        public boolean onScale(EdgeAwareScaleDetector detector) {
            return true;
        }

        @Override // se.zendeno.postcards.util.EdgeAwareScaleDetector.GestureListener
        public void onScaleEnd(EdgeAwareScaleDetector detector) {
        }
    }

    public EdgeAwareScaleDetector(Context context, final GestureListener listener) {
        super(context, new TouchGestureDetector.RotateListener() {
            @Override // app.gesture.TouchGestureDetector.RotateListener
            public boolean onRotate(TouchGestureDetector detector) {
                // The cast relies on the base passing this detector as the argument; any other
                // detector type would fail with ClassCastException.
                return listener.onScale((EdgeAwareScaleDetector) detector);
            }

            @Override // app.gesture.TouchGestureDetector.RotateListener
            public boolean onRotationStart(TouchGestureDetector detector) {
                return listener.onScaleBegin((EdgeAwareScaleDetector) detector);
            }

            @Override // app.gesture.TouchGestureDetector.RotateListener
            public void onRotationEnd(TouchGestureDetector detector) {
                listener.onScaleEnd((EdgeAwareScaleDetector) detector);
            }
        });
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        this.edgeSlop = viewConfig.getScaledEdgeSlop();
    }

    // Raw screen coordinate of the given pointer, or 0 when that pointer is not down
    private final float getPointerX(MotionEvent event, int index) {
        // Adding the raw-minus-local offset of pointer 0 turns the given pointer's local x into a
        // screen x: raw 500, local 300 and pointer 1 at 100 give 300.
        return index < event.getPointerCount() ? (event.getRawX() - event.getX()) + event.getX(index) : 0.0f;
    }

    private final float getPointerY(MotionEvent event, int index) {
        return index < event.getPointerCount() ? (event.getRawY() - event.getY()) + event.getY(index) : 0.0f;
    }

    private final void updateFocus(MotionEvent event) {
        // Focus is in view coordinates, unlike the screen coordinates used by shouldIgnore; with
        // two or more pointers it is the midpoint of the first two, e.g. (100,200) and (300,400)
        // give (200,300).
        if (event.getPointerCount() > 1) {
            this.focusX = (event.getX(0) + event.getX(1)) / 2.0f;
            this.focusY = (event.getY(0) + event.getY(1)) / 2.0f;
            return;
        }
        this.focusX = event.getX(0);
        this.focusY = event.getY(0);
    }

    public final float getFocusX() {
        return this.focusX;
    }

    public final float getFocusY() {
        return this.focusY;
    }

    @Override // app.gesture.TouchGestureDetector
    protected void handleStart(int action, MotionEvent event) {
        updateFocus(event);
        super.handleStart(action, event);
    }

    @Override // app.gesture.TouchGestureDetector
    protected void handleInProgress(int action, MotionEvent event) {
        updateFocus(event);
        super.handleInProgress(action, event);
    }

    // True when either of the first two pointers lies within the edge slop of the screen
    @Override // app.gesture.TouchGestureDetector
    protected boolean shouldIgnore(MotionEvent event) {
        Context context = this.context;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int maxX = width - this.edgeSlop;
        int maxY = height - this.edgeSlop;
        float x0 = event.getRawX();
        float y0 = event.getRawY();
        // With a single pointer these come back as 0, which is below any positive edgeSlop, so
        // such an event counts as on the edge.
        float x1 = getPointerX(event, 1);
        float y1 = getPointerY(event, 1);
        // Bounds are strict: with width 1080 and slop 24, an x from 24 to 1056 inclusive is
        // inside, and anything else is on the edge.
        boolean onEdge0 = x0 < ((float) this.edgeSlop) || y0 < ((float) this.edgeSlop) || x0 > ((float) maxX) || y0 > ((float) maxY);
        boolean onEdge1 = x1 < ((float) this.edgeSlop) || y1 < ((float) this.edgeSlop) || x1 > ((float) maxX) || y1 > ((float) maxY);
        return onEdge0 || onEdge1;
    }
}
