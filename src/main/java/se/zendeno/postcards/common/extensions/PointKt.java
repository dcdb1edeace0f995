/*
 * Point helpers that expose x and y both as destructuring components and as property-style
 * getters, each reading the field directly.
 */
package se.zendeno.postcards.common.extensions;

import android.graphics.Point;

public final class PointKt {
    public static final int component1(Point $this$component1) {
        return $this$component1.x;
    }

    public static final int component2(Point $this$component2) {
        return $this$component2.y;
    }

    public static final int getX(Point $this$x) {
        return $this$x.x;
    }

    public static final int getY(Point $this$y) {
        return $this$y.y;
    }
}
