/*
 * Forwards a click on a draft row to onDraftClicked with the clicked holder's draft uuid and its
 * premade card id, which may be null.
 */
package se.zendeno.postcards.start

import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.ItemClickListener

internal class DraftItemClickListener(private val callback: StartAdapter.StartViewHolder.DraftsViewHolder.DraftCallback) : ItemClickListener<RecyclerView.ViewHolder>{
    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        val manageDraftHolder = holder as DraftAdapter.DraftViewHolder
        val premadeCard = manageDraftHolder.draftItem.draft
        callback.onDraftClicked(premadeCard.uuid, premadeCard.premadeCardId)
    }
}
