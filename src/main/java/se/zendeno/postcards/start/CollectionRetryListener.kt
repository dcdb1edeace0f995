/*
 * Reports a click on the retry view as onRetryClicked. The cast only checks the holder type and
 * throws for holders from other adapters.
 */
package se.zendeno.postcards.start

import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.ItemClickListener

internal class CollectionRetryListener(private val callback: StartAdapter.StartViewHolder.CollectionViewHolder.CollectionCallback) : ItemClickListener<RecyclerView.ViewHolder> {
    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        holder as CollectionAdapter.CollectionViewHolder
        callback.onRetryClicked()
    }
}
