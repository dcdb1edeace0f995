package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout Behavior that measures its child to half of the available parent height and
 * lays it out at the top, horizontally centered unless it is wider than the parent.
 */
@Keep
internal class EditGreetingsBacksideBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Gravity is chosen from the width measured in onMeasureChild; a child at least as wide as the
     * parent is pinned left so it overflows on the right only.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val parentWidth = parent.width
        val childWidth = child.measuredWidth

        (child.layoutParams as CoordinatorLayout.LayoutParams).gravity = if (parentWidth > childWidth) {
            Gravity.CENTER_HORIZONTAL or Gravity.TOP
        } else {
            Gravity.LEFT or Gravity.TOP
        }

        // Returning false lets CoordinatorLayout place the child itself, using the gravity just
        // set.
        return false
    }

    /** Measure the child to half of the remaining parent height, with an unspecified width */
    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        val maxHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
        // The height already used by other children is removed before halving, e.g. a 1600 px spec
        // with 200 px used gives 700 px.
        val desiredHeight = (maxHeight - heightUsed) / 2
        // An unspecified width lets the child grow wider than the parent, which onLayoutChild
        // handles by switching to left gravity.
        val desiredWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val desiredHeightSpec = View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY)
        child.measure(desiredWidthSpec, desiredHeightSpec)
        // Returning true tells CoordinatorLayout the child has been measured, so its own measuring
        // is skipped.
        return true
    }
}
