/*
 * Lists drafts as thumbnails. replace hands a new list to the diffing base adapter, which treats
 * items as the same when their draft uuids match and as having the same content when the drafts
 * are equal. Each bound holder loads its draft's thumbnailUrl into its image with Picasso.
 */
package se.zendeno.postcards.start

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.Diffable
import app.recycler.notify.EquatableDiffListAdapter
import com.melsanor.apputils.common.ui.inflate2
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.PostcardDraft

/**
 * The drafts row on the start screen: one thumbnail per draft.
 */
class DraftAdapter(context: Context, private val picasso: Picasso) :
    EquatableDiffListAdapter<DraftAdapter.DraftViewHolder, DraftAdapter.DraftItem>(context) {

    override fun createViewHolder2(viewGroup: ViewGroup, i: Int): DraftViewHolder = DraftViewHolder(viewGroup, picasso)

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun replace(drafts: List<DraftItem>) {
        setItems(drafts, true)
    }

    class DraftItem(val draft: PostcardDraft) : Diffable<DraftItem> {
        /**
         * Two items with the same uuid count as the same draft even when other fields differ;
         * isSameContent compares the whole draft.
         */
        override fun isSameItem(other: DraftItem): Boolean = draft.uuid == other.draft.uuid
        override fun isSameContent(other: DraftItem): Boolean = draft == other.draft
    }

    class DraftViewHolder(parent: ViewGroup, private val picasso: Picasso) :
        RecyclerView.ViewHolder(parent.inflate2(R.layout.list_item_draft)) {
        private val image: ImageView = itemView.findViewById(R.id.item_image)

        /**
         * Exposes the item last bound. Reading it before the first bind throws, as with any
         * lateinit property.
         */
        lateinit var draftItem: DraftItem
            private set

        fun bind(item: DraftItem) {
            draftItem = item
            // A recycled holder loads the new draft's URL into the same ImageView, and Picasso
            // cancels any earlier request for that view.
            picasso.load(item.draft.thumbnailUrl).into(image)
        }
    }
}
