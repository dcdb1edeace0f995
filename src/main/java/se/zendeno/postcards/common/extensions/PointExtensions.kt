/*
 * Destructuring and coordinate accessors for Point and PointF, so callers can write val (x, y) =
 * point. The component and getter functions delegate to PointKt and PointFKt.
 */
package se.zendeno.postcards.common.extensions

import android.graphics.Point
import android.graphics.PointF

operator fun Point.component1(): Int = PointKt.component1(this)

operator fun Point.component2(): Int = PointKt.component2(this)

fun Point.getX(): Int = PointKt.getX(this)

fun Point.getY(): Int = PointKt.getY(this)

/**
 * These properties read the field directly, without calling PointKt.
 */
val Point.pointX: Int
    get() = x

val Point.pointY: Int
    get() = y

operator fun PointF.component1(): Float = PointFKt.component1(this)

operator fun PointF.component2(): Float = PointFKt.component2(this)

/** Squared distance to (x, y) (see [PointFKt]). */
fun PointF.squaredDistanceTo(x: Float, y: Float): Float = PointFKt.squaredDistanceTo(this, x, y)

val PointF.pointFX: Float
    get() = x

val PointF.pointFY: Float
    get() = y
