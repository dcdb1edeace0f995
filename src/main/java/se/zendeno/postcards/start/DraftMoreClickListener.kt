/*
 * Forwards a click on the drafts row's more button to onMoreClicked, whichever view was clicked.
 */
package se.zendeno.postcards.start

import android.view.View

internal class DraftMoreClickListener(private val callback: StartAdapter.StartViewHolder.DraftsViewHolder.DraftCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.onMoreClicked()
    }
}
