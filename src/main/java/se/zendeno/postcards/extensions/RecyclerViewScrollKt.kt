/*
 * Reports whether a RecyclerView's first attached child is fully visible, checking again after
 * every scroll and every layout change and passing the result to a callback.
 */
@file:JvmName("RecyclerViewScrollKt")

package se.zendeno.postcards.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun isAtTop(layoutManager: RecyclerView.LayoutManager): Boolean {
    return isFirstItemVisible(layoutManager)
}

// An empty list counts as being at the top
private fun isFirstItemVisible(layoutManager: RecyclerView.LayoutManager): Boolean {
    return if (layoutManager.childCount > 0) {
        val topMostChild = layoutManager.getChildAt(0)!!
        // With completelyVisible set to true, a first child that is cut off at the top edge counts
        // as not at top.
        layoutManager.isViewPartiallyVisible(topMostChild, true, false)
    } else true
}

fun RecyclerView.scrolledToTopListener(scrolledToTop: (Boolean) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrolledToTop(isAtTop(recyclerView.layoutManager!!))
        }
    })

    // Also covers changes that raise no scroll event, such as a resize or relayout.
    addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        scrolledToTop(isAtTop(layoutManager!!))
    }
}
