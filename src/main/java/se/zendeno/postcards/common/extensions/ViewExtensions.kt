@file:JvmName("ViewExtensions")

package se.zendeno.postcards.common.extensions

import android.graphics.Rect
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun <T : CoordinatorLayout.Behavior<out View>> View.getCoordinatorBehavior(): T {
    // Unchecked cast, so a behavior of the wrong type fails only where the caller first uses it as
    // T; a null behavior passes through.
    return getCoordinatorBehaviorOrThrow() as T
}

/**
 * Tries to get the behavior of this view, similar to [View.getLayoutParams], returning null
 * if it can't find it. It is however an error to ask for the behavior of a view that isn't
 * inside a [CoordinatorLayout].
 *
 * @see CoordinatorLayout.LayoutParams.getBehavior
 */
fun View.getCoordinatorBehaviorOrThrow(): CoordinatorLayout.Behavior<out View>? {
    // A missing behavior returns null, but a view whose params are not CoordinatorLayout params is
    // treated as a programming error.
    val params = layoutParams as? CoordinatorLayout.LayoutParams
        ?: throw IllegalStateException("View $this is not a child of a CoordinatorLayout")

    return params.behavior
}

fun View.windowBounds() = Rect().also { bounds ->
    IntArray(2).also { location ->
        getLocationInWindow(location)
        // Bounds are in window coordinates, e.g. location (10, 50) and size 100x40 give Rect(10,
        // 50, 110, 90).
        bounds.set(location[0], location[1], location[0] + width, location[1] + height)
    }
}

inline fun <T : View> T.performHapticFeedback() {
    // FLAG_IGNORE_GLOBAL_SETTING makes the feedback fire even when the user has turned haptics off
    // system-wide.
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}

fun View.setCoordinatorBehavior(behavior: CoordinatorLayout.Behavior<out View>?) {
    val lp = layoutParams as? CoordinatorLayout.LayoutParams
        ?: throw IllegalStateException("View $this is not a child of a CoordinatorLayout")
    lp.behavior = behavior
}

fun View.setMargins(size: Int) {
    // Throws ClassCastException when the parent's layout params do not support margins.
    val lp = layoutParams as ViewGroup.MarginLayoutParams

    lp.setMargins(size, size, size, size)

    // Reassigning the params is what triggers a relayout with the new margins.
    layoutParams = lp
}

/**
 * Not cancellable: if the view is never drawn, the caller stays suspended.
 */
suspend fun View.awaitPreDraw() {
    suspendCoroutine<Unit> { cont ->
        OneShotPreDrawListener.add(this) {
            cont.resume(Unit)
        }
    }
}
