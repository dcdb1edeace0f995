package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.ui.setPaddingBottomCompat
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.ui.BottomSheetBehavior

class BacksideOverviewBottomSheetBehavior(context: Context) : BottomSheetBehavior(context) {
    private val recipientsList: View?
        private get() = getChildView().findViewById(R.id.recipients_list)

    override fun updateRecipientsOffset() {
        val recipientsList = recipientsList ?: return
        // Expanded shows the whole list, so no padding. Otherwise the part of the sheet below the
        // visible area is padded so the last recipients can scroll into view.
        val bottomPadding = if (getState() == getExpandedState()) {
            0
        } else {
            getChildView().height - getExpandedHeight(
                getChildView().getParent() as CoordinatorLayout
            )
        }
        recipientsList.setPaddingBottomCompat(bottomPadding)
    }

    override fun isBottomAnchor(dependency: View): Boolean {
        return dependency.id == R.id.bottom_anchor
    }

    override fun isTopAnchor(dependency: View): Boolean {
        return dependency.id == R.id.toolbar
    }

    override fun getCollapsedHeight(parent: CoordinatorLayout): Int {
        val titleHeight = parent.getResources().getDimensionPixelSize(
            R.dimen.recipients_title_height
        )
        // Title plus one 48dp row, so the collapsed sheet shows a single recipient.
        return (titleHeight + parent.context.resources.dp2pxSize(48f))
    }

    override fun getExpandedHeight(parent: CoordinatorLayout): Int {
        val titleHeight = parent.getResources().getDimensionPixelSize(
            R.dimen.recipients_title_height
        )
        // Title plus four 48dp rows; with a 48px title at 1x density this is 48 + 192 = 240px.
        return (titleHeight + parent.context.resources.dp2pxSize(48f) * 4)
    }
}
