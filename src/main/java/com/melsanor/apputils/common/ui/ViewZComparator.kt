package com.melsanor.apputils.common.ui

import android.view.View

/**
 * Sorts views on their Z position in an ascending order
 */
internal class ViewZComparator
private constructor() : Comparator<View> {

    // Ordering is by z, which is elevation plus translationZ, so views with equal depth may come
    // out in any order.
    override fun compare(lhs: View, rhs: View) = compareValues(lhs.z, rhs.z)


    companion object {
        /**
         * Returns the single Comparator for sorting on view's z position
         */
        val instance = ViewZComparator()
    }
}
