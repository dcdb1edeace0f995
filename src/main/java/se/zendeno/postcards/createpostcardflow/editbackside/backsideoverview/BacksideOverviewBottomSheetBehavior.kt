/*
 * Adjusts the bottom sheet hosting the backside overview. The sheet is bounded by the views with
 * ids toolbar (top) and bottom_anchor (bottom). On every offset change it resets the recipients
 * list's bottom padding. That padding is zero only when the sheet is fully expanded, and otherwise
 * is the sheet height minus the top inset.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.melsanor.apputils.common.ui.ResourcesKt
import androidx.core.view.updatePadding
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.ui.BottomSheetBehavior

class BacksideOverviewBottomSheetBehavior(context: Context) : BottomSheetBehavior(context) {
    /**
     * The view is looked up again on each read. A null result makes onOffsetChanged return without
     * changing anything.
     */
    private val recipientsList: View?
        private get() = getChild().findViewById(R.id.recipients_list)

    override fun onOffsetChanged() {
        val recipientsList = recipientsList ?: return
        val bottomPadding = if (getCurrentOffset() == getExpandedOffset()) {
            0
        } else {
            // Example: with a 1200px sheet and a 440px top inset, the padding is 760px. The cast
            // throws if the sheet's parent is not a CoordinatorLayout.
            getChild().height - getParentTopInset(
                getChild().getParent() as CoordinatorLayout
            )
        }
        recipientsList.updatePadding(bottom = bottomPadding)
    }

    override fun isBottomAnchor(dependency: View): Boolean {
        return dependency.id == R.id.bottom_anchor
    }

    override fun isTopAnchor(dependency: View): Boolean {
        return dependency.id == R.id.toolbar
    }

    override fun getParentBottomInset(parent: CoordinatorLayout): Int {
        val titleHeight = parent.getResources().getDimensionPixelSize(
            R.dimen.recipients_title_height
        )
        // Example: a 56px title at density 2 gives 56 + 96 = 152px.
        return (titleHeight + ResourcesKt.dp2pxSize(parent.context.resources, 48f))
    }

    override fun getParentTopInset(parent: CoordinatorLayout): Int {
        val titleHeight = parent.getResources().getDimensionPixelSize(
            R.dimen.recipients_title_height
        )
        // This is four times the rounded 48dp size, so with the same numbers it is 56 + 384 =
        // 440px.
        return (titleHeight + ResourcesKt.dp2pxSize(parent.context.resources, 48f) * 4)
    }
}
