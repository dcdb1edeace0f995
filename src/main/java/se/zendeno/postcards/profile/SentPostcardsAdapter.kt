/*
 * RecyclerView adapter that shows sent postcards as thumbnails loaded with Picasso. New lists are
 * diffed through Diffable items, using the UUID for identity and full SentPostcard equality for
 * content.
 */
package se.zendeno.postcards.profile

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.Diffable
import app.recycler.notify.EquatableDiffListAdapter
import com.melsanor.apputils.common.ui.inflate2
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.SentPostcard
import java.util.UUID

/**
 * The sent postcards row on the profile screen: one thumbnail per sent card.
 */
class SentPostcardsAdapter(context: Context, private val picasso: Picasso) :
    EquatableDiffListAdapter<SentPostcardsAdapter.SentItemViewHolder, SentPostcardsAdapter.SentItem>(context) {

    /**
     * Every holder shares the one Picasso passed to the adapter.
     */
    override fun createViewHolder2(viewGroup: ViewGroup, i: Int): SentItemViewHolder = SentItemViewHolder(viewGroup, picasso)

    override fun onBindViewHolder(holder: SentItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun submitSentItems(sentItems: List<SentItem>) {
        setItems(sentItems, true)
    }

    class SentItem(val sentPostcard: SentPostcard) : Diffable<SentItem> {
        /**
         * The same UUID means the same row, so a changed card is updated in place instead of being
         * removed and reinserted.
         */
        override fun isSameItem(other: SentItem): Boolean = sentPostcard.uuid == other.sentPostcard.uuid
        /**
         * Content differs whenever SentPostcard.equals says so, which makes that row rebind.
         */
        override fun isSameContent(other: SentItem): Boolean = sentPostcard == other.sentPostcard
    }

    class SentItemViewHolder(parent: ViewGroup, private val picasso: Picasso) :
        RecyclerView.ViewHolder(parent.inflate2(R.layout.list_item_draft)) {
        val imageView: ImageView = itemView.findViewById(R.id.item_image)

        /**
         * Set on every bind, so it names the card currently shown; reading it before the first
         * bind throws UninitializedPropertyAccessException.
         */
        lateinit var uuid: UUID
            private set

        fun bind(item: SentItem) {
            uuid = item.sentPostcard.uuid
            // Loading into an ImageView cancels any earlier Picasso request for that view, so a
            // recycled holder does not end up showing the previous card's image.
            picasso.load(item.sentPostcard.thumbnailUrl).into(imageView)
        }
    }
}
