package com.melsanor.apputils.common.ui

import android.view.View

/**
 * Sorts views on their X position in an ascending order
 */
internal class ViewXComparator
private constructor() : Comparator<View> {

    // Ordering is by x, which includes translationX, so views that are animating sort by where
    // they are drawn.
    override fun compare(lhs: View, rhs: View) = compareValues(lhs.x, rhs.x)

    companion object {
        /**
         * Returns the single Comparator for sorting on view's x position
         */
        val instance = ViewXComparator()
    }
}
