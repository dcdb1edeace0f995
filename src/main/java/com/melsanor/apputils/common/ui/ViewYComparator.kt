package com.melsanor.apputils.common.ui

import android.view.View

/**
 * Sorts views on their Y position in an ascending order
 */
internal class ViewYComparator
private constructor() : Comparator<View> {

    // Ordering is by y, which includes translationY, so the sort follows the drawn position, not
    // the layout top.
    override fun compare(lhs: View, rhs: View) = compareValues(lhs.y, rhs.y)


    companion object {
        /**
         * Returns the single Comparator for sorting on view's y position
         */
        val instance = ViewYComparator()
    }
}
