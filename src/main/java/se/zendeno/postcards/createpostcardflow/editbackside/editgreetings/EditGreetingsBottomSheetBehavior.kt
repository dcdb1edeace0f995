/*
 * Drives a bottom sheet in a CoordinatorLayout whose top limit is the vertical space left after
 * the postcard container and two anchor views. It declares the container as a layout dependency,
 * reads it and both anchors back from the parent's dependency list to compute the top inset, and
 * reports no bottom inset. As the sheet offset moves, it changes the image list's bottom padding
 * so the list's content stays reachable while the sheet is not collapsed.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.setPaddingBottomCompat
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.ui.BottomSheetBehavior

internal class EditGreetingsBottomSheetBehavior(context: Context) : BottomSheetBehavior(context) {

    /**
     * Looked up on every access, so it is null when the sheet's child has no view with this id.
     */
    private val recyclerView: RecyclerView?
        get() = getChild().findViewById(R.id.recycler_view_images)

    override fun onOffsetChanged() {
        if (currentOffset == collapsedOffset) {
            recyclerView?.setPaddingBottomCompat(0)
        } else {
            // Any offset other than collapsed pads the list by expandedOffset minus
            // collapsedOffset.
            recyclerView?.setPaddingBottomCompat(expandedOffset - collapsedOffset)
        }
    }

    override fun isTopAnchor(dependency: View) = dependency.id == R.id.top_anchor

    override fun isBottomAnchor(dependency: View) = dependency.id == R.id.bottom_anchor

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == R.id.postcard_container || super.layoutDependsOn(parent, child, dependency)
    }

    override fun getParentTopInset(parent: CoordinatorLayout): Int {
        val dependencies = parent.getDependencies(getChild())
        // Requires the container and both anchors among the dependencies; a missing one makes the
        // !! throw.
        val postcardContainer = dependencies.firstOrNull { it.id == R.id.postcard_container }!!
        val topAnchor = dependencies.firstOrNull(::isTopAnchor)!!
        val bottomAnchor = dependencies.firstOrNull(::isBottomAnchor)!!

        val availableHeight = parent.measuredHeight -
            postcardContainer.measuredHeight - topAnchor.measuredHeight - bottomAnchor.measuredHeight

        // Example: parent 2000, container 1200, anchors 100 each, system top inset 80 and top
        // margin 20 give 2000-1200-100-100-80-20 = 500.
        val insetHeight = availableHeight - parent.rootWindowInsets.systemWindowInsetTop

        val margins = (getChild().layoutParams as ViewGroup.MarginLayoutParams)
        return insetHeight - margins.topMargin
    }

    override fun getParentBottomInset(parent: CoordinatorLayout) = 0
}
