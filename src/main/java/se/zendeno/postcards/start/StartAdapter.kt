/*
 * Builds the start screen list. bindViewData copies StartViewData into the StartItemList, which
 * turns it into a header row, an optional drafts row and a collections row. The adapter then maps
 * each row type to a view-type number and a matching view holder. The collections and drafts
 * holders each own an inner adapter, whose clicks reach the shared StartAdapterCallback through
 * the listener classes. The view-type numbers in createViewHolder2 and getItemViewType must agree,
 * because onBindViewHolder casts the item by holder type.
 */
package se.zendeno.postcards.start

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.Diffable
import app.recycler.notify.EquatableListAdapter
import app.recycler.notify.adapter.ItemListAdapter
import com.melsanor.apputils.common.ui.inflate2
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.formatPrice
import se.zendeno.postcards.common.extensions.spanBetween
import se.zendeno.postcards.data.CardCategory
import se.zendeno.postcards.data.PostcardDraft
import se.zendeno.postcards.data.PriceInformation
import se.zendeno.postcards.repositories.RemoteMessageRepository.ImageSource
import se.zendeno.postcards.start.overview.StartViewData
import java.util.UUID

class StartAdapter(
    context: Context,
    private val picasso: Picasso,
    private val callback: StartAdapterCallback
) : ItemListAdapter<StartAdapter.StartItemList, StartAdapter.StartViewHolder>(context, StartItemList()) {
    /**
     * Each number here must match getItemViewType: 1 is the header, 2 the drafts and 3 the
     * collections. Any other number throws.
     */
    override fun createViewHolder2(parent: ViewGroup, viewType: Int): StartViewHolder =
        when (viewType) {
            1 -> StartViewHolder.StartPostcardViewHolder(parent, picasso)
            2 -> StartViewHolder.DraftsViewHolder(parent, picasso, callback)
            3 -> StartViewHolder.CollectionViewHolder(parent, picasso, callback)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    /**
     * Each cast relies on the holder having been created for this position's view type. A
     * mismatched pair throws ClassCastException.
     */
    override fun onBindViewHolder(holder: StartViewHolder, position: Int) = when (holder) {
        is StartViewHolder.StartPostcardViewHolder -> holder.bind(item().getItem(position) as StartItem.StartInfo)
        is StartViewHolder.DraftsViewHolder -> holder.bind(item().getItem(position) as StartItem.PostcardDraftsInfo)
        is StartViewHolder.CollectionViewHolder -> holder.bind(item().getItem(position) as StartItem.CollectionInfo)
    }

    override fun getItemViewType(position: Int): Int {
        // Because StartItem is sealed, this when is exhaustive, so a new subclass needs a new
        // branch here and in onBindViewHolder.
        return when (item().getItem(position)) {
            is StartItem.StartInfo -> 1
            is StartItem.PostcardDraftsInfo -> 2
            is StartItem.CollectionInfo -> 3
        }
    }

    /**
     * Reassigns all six fields of the item list, so nothing from an earlier call survives, then
     * rebuilds the rows through populateItems.
     */
    fun bindViewData(data: StartViewData) {
        item().apply {
            priceInformation = data.prices
            drafts = data.drafts
            collections = data.collection
            loading = data.isCollectionLoading
            error = data.isCollectionError
            imageAsset = data.image
        }
        refreshItems(context, false)
    }

    /**
     * Rows of the start list. Each subclass writes equals and hashCode by hand over its fields,
     * and the Diffable pair compares rows during list updates.
     */
    sealed class StartItem : Diffable<StartItem> {
        class CollectionInfo(
            val collections: List<CardCategory.PremadeCardCategory>,
            val error: Boolean,
            val loading: Boolean
        ) : StartItem() {
            /**
             * isSameItem is true only when the list and both flags all match, while isSameContent
             * accepts any other CollectionInfo.
             */
            override fun isSameItem(other: StartItem): Boolean = other == this
            override fun isSameContent(other: StartItem): Boolean = other is CollectionInfo
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CollectionInfo) return false
                if (collections != other.collections) return false
                if (error != other.error) return false
                if (loading != other.loading) return false
                return true
            }

            /**
             * Example: a collections hash of 5 with error true and loading false gives
             * (5*31+1)*31+0 = 4836.
             */
            override fun hashCode(): Int =
                (collections.hashCode() * 31 + (if (error) 1 else 0)) * 31 + (if (loading) 1 else 0)
            override fun toString(): String =
                "CollectionInfo(collections=$collections, error=$error, loading=$loading)"
        }

        class PostcardDraftsInfo(val drafts: List<PostcardDraft>) : StartItem() {
            /**
             * Never reports the same item, so a drafts row is never matched to an earlier drafts
             * row, even when the drafts are equal.
             */
            override fun isSameItem(other: StartItem): Boolean = false
            override fun isSameContent(other: StartItem): Boolean = other is PostcardDraftsInfo
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PostcardDraftsInfo) return false
                if (drafts != other.drafts) return false
                return true
            }

            override fun hashCode(): Int = drafts.hashCode()
            override fun toString(): String =
                "PostcardDraftsInfo(drafts=$drafts)"
        }

        class StartInfo(
            val priceInformation: PriceInformation?,
            val imageAsset: ImageSource?
        ) : StartItem() {
            /**
             * Same pattern as CollectionInfo: being the same item needs both fields equal, while
             * same content only needs the type.
             */
            override fun isSameItem(other: StartItem): Boolean = other == this
            override fun isSameContent(other: StartItem): Boolean = other is StartInfo
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StartInfo) return false
                if (priceInformation != other.priceInformation) return false
                if (imageAsset != other.imageAsset) return false
                return true
            }

            /**
             * Null fields count as 0, so a StartInfo whose two fields are both null hashes to 0.
             */
            override fun hashCode(): Int =
                (priceInformation?.hashCode() ?: 0) * 31 + (imageAsset?.hashCode() ?: 0)
            override fun toString(): String =
                "StartInfo(priceInformation=$priceInformation, imageAsset=$imageAsset)"
        }
    }

    /**
     * Holds the latest screen state, which populateItems turns into rows each time the items are
     * refreshed.
     */
    class StartItemList : EquatableListAdapter<StartItem>() {
        var priceInformation: PriceInformation? = null
        var imageAsset: ImageSource? = null
        var drafts: List<PostcardDraft> = listOf()
        var collections: List<CardCategory.PremadeCardCategory> = listOf()
        var error: Boolean = false
        /**
         * Starts with loading true and error false, so the collections row is built as loading
         * before the first bindViewData.
         */
        var loading: Boolean = true
        /**
         * Row order is fixed: the header comes first, drafts appear only when the list is
         * non-empty, and collections come last. Example: with no drafts there are two rows, the
         * header at 0 and collections at 1. With one or more drafts there are three rows.
         */
        override fun populateItems(context: Context, output: ArrayList<StartItem>) {
            output.add(StartItem.StartInfo(priceInformation, imageAsset))
            if (drafts.isNotEmpty()) {
                output.add(StartItem.PostcardDraftsInfo(drafts))
            }
            output.add(StartItem.CollectionInfo(collections, error, loading))
        }
    }

    sealed class StartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Header row: shows the postcard image and, when prices are known, a price tag.
         */
        class StartPostcardViewHolder(parent: ViewGroup, private val picasso: Picasso) :
            StartViewHolder(parent.inflate2(R.layout.list_item_start_view)) {
            private val postcardImage: StartPostcardView = itemView.findViewById(R.id.postcard_start_image)
            private val priceTag = itemView.findViewById<View>(R.id.price_tag)
            private val priceTagPrice = itemView.findViewById<TextView>(R.id.price_tag_price)

            fun bind(startItem: StartItem.StartInfo) {
                val imageAsset = startItem.imageAsset
                // A null imageAsset matches neither branch, so the view keeps whatever image it
                // had before.
                when (imageAsset) {
                    is ImageSource.LocalResource -> postcardImage.setImage(imageAsset.resourceId)
                    is ImageSource.Url -> postcardImage.setImage(imageAsset.url, R.drawable.graphics_start_spring, picasso)
                }
                val priceInfo = startItem.priceInformation
                // Without price information, both the tag and its text are hidden. The else branch
                // must make them visible again, because holders are reused.
                if (priceInfo == null) {
                    priceTagPrice.visibility = View.GONE
                    priceTag.visibility = View.GONE
                } else {
                    priceTagPrice.visibility = View.VISIBLE
                    priceTag.visibility = View.VISIBLE
                    val formattedPrice = priceInfo.totalPrice.formatPrice()
                    val currency = priceInfo.currency
                    // Price and currency are joined into one string first, so that it can be found
                    // inside the longer tag sentence below.
                    val priceWithCurrency = itemView.context.getString(
                        R.string.price_with_currency,
                        formattedPrice,
                        currency
                    )
                    val priceString = itemView.context.getString(
                        R.string.start_from_price_tag,
                        priceWithCurrency
                    )
                    // The span runs from the first place the price-with-currency text appears in
                    // the sentence to that index plus its length.
                    priceTagPrice.text = priceString.spanBetween(priceString.indexOf(priceWithCurrency), priceString.indexOf(priceWithCurrency) + priceWithCurrency.length)
                }
            }
        }

        /**
         * Collections row: each holder has one inner CollectionAdapter, with listeners set once in
         * init so they stay across rebinding.
         */
        class CollectionViewHolder(parent: ViewGroup, picasso: Picasso, callback: CollectionCallback) : StartViewHolder(parent.inflate2(R.layout.list_item_collection)) {
            interface CollectionCallback {
                fun onCollectionClicked(category: CardCategory.PremadeCardCategory)
                fun onRetryClicked()
            }

            private val title = itemView.findViewById<TextView>(R.id.collection_name)
            private val collectionList = itemView.findViewById<RecyclerView>(R.id.collection)
            private val adapter = CollectionAdapter(itemView.context, picasso)

            init {
                // Item clicks go to CollectionItemClickListener and clicks on the try_again view
                // go to CollectionRetryListener; both end at the same callback.
                adapter.setDefaultClickListener(CollectionItemClickListener(callback))
                adapter.setClickListenerForId(R.id.try_again, CollectionRetryListener(callback))
            }

            fun bind(collection: StartItem.CollectionInfo) {
                title.text = itemView.context.getString(R.string.start_collections)
                // The adapter is attached on each bind, then given the row's list and its error
                // and loading flags.
                collectionList.adapter = adapter
                adapter.updateCollections(collection.collections, collection.error, collection.loading)
            }
        }

        /**
         * Drafts row: uses the same layout as the collections row, adds the more button and shows
         * drafts through an inner DraftAdapter.
         */
        class DraftsViewHolder(parent: ViewGroup, picasso: Picasso, callback: DraftCallback) : StartViewHolder(parent.inflate2(R.layout.list_item_collection)) {
            interface DraftCallback {
                fun onDraftClicked(draftId: UUID, premadeCardId: String?)
                fun onMoreClicked()
            }

            private val title = itemView.findViewById<TextView>(R.id.collection_name)
            private val moreButton = itemView.findViewById<View>(R.id.more_button)
            private val draftsList = itemView.findViewById<RecyclerView>(R.id.collection)
            private val adapter = DraftAdapter(itemView.context, picasso)

            init {
                // Only clicks on the item_image view reach DraftItemClickListener; the more button
                // goes to onMoreClicked.
                adapter.setClickListenerForId(R.id.item_image, DraftItemClickListener(callback))
                moreButton.setOnClickListener(DraftMoreClickListener(callback))
            }

            fun bind(drafts: StartItem.PostcardDraftsInfo) {
                draftsList.adapter = adapter
                title.text = itemView.context.getString(R.string.start_drafts_title)
                moreButton.visibility = View.VISIBLE
                // Each draft is wrapped in a DraftItem, which DraftItemClickListener later reads
                // back through the holder's draftItem.
                adapter.replace(drafts.drafts.map { DraftAdapter.DraftItem(it) })
            }
        }
    }

    /**
     * One object implementing both callbacks serves the collections and drafts rows, and the
     * adapter passes that same instance to each holder.
     */
    interface StartAdapterCallback :
        StartViewHolder.CollectionViewHolder.CollectionCallback,
        StartViewHolder.DraftsViewHolder.DraftCallback
}
