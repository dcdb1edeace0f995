package se.zendeno.postcards.start

import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.adapter.ItemClickListener

/**
 * Only clicks on collection item holders reach the callback; other CollectionHolder kinds are
 * ignored.
 */
class CollectionItemClickListener constructor(private val callback: StartAdapter.StartViewHolder.CollectionViewHolder.CollectionCallback) : ItemClickListener {
    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        // Any holder that is not a CollectionHolder throws here.
        val collectionHolder = holder as CollectionAdapter.CollectionHolder
        when (collectionHolder) {
            is CollectionAdapter.CollectionHolder.CollectionItemHolder -> {
                val category = collectionHolder.category
                callback.onCollectionClicked(category)
            }
        }
    }
}
