/*
 * PointF helpers that give x and y as Kotlin destructuring components, plus the squared distance
 * to a given point.
 */
package se.zendeno.postcards.common.extensions;

import android.graphics.PointF;

public final class PointFKt {
    public static final float component1(PointF $this$component1) {
        return $this$component1.x;
    }

    public static final float component2(PointF $this$component2) {
        return $this$component2.y;
    }

    /**
     * Leaves out the square root, which is enough for comparing distances; from (0,0) to (3,4) it
     * returns 25.
     */
    public static final float squaredDistanceTo(PointF $this$squaredDistanceTo, float x, float y) {
        return (($this$squaredDistanceTo.x - x) * ($this$squaredDistanceTo.x - x)) + (($this$squaredDistanceTo.y - y) * ($this$squaredDistanceTo.y - y));
    }
}
