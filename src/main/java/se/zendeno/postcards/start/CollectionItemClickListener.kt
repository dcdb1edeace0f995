/*
 * Turns a click on a collection row into onCollectionClicked with that row's category. Clicks on
 * any other kind of collection holder do nothing.
 */
package se.zendeno.postcards.start

import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.ItemClickListener

class CollectionItemClickListener constructor(private val callback: StartAdapter.StartViewHolder.CollectionViewHolder.CollectionCallback) : ItemClickListener<RecyclerView.ViewHolder> {
    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Throws ClassCastException if given a holder from another adapter.
        val collectionHolder = holder as CollectionAdapter.CollectionViewHolder
        when (collectionHolder) {
            is CollectionAdapter.CollectionViewHolder.CollectionItemViewHolder -> {
                val category = collectionHolder.collectionCategory
                callback.onCollectionClicked(category)
            }
            else -> {}
        }
    }
}
