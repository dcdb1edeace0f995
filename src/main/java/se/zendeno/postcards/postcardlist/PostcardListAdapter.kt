/*
 * Shows postcards in a staggered grid and puts a full-width month-and-year header before each run
 * of cards whose display date starts a new month. The adapter keeps its state in a PostcardItems
 * object. setPostcards and setSelectionMode change that state and then call refreshItems to
 * rebuild the list of items that populateItems produces. Headers use view type 1 and postcards use
 * view type 2, and each type has its own view holder. A partial bind with the "checkmark_changed"
 * payload updates only the checkmark and leaves the rest of the card as it is.
 */
package se.zendeno.postcards.postcardlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.recycler.notify.adapter.ContextItemsAdapter
import app.recycler.notify.Diffable
import app.recycler.notify.EquatableListAdapter
import com.melsanor.apputils.common.ui.ViewGroupKt.inflate2
import com.squareup.picasso.Picasso
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.postcardlist.PostcardListAdapter.PostcardListViewHolder.HeaderViewHolder
import se.zendeno.postcards.postcardlist.PostcardListAdapter.PostcardListViewHolder.PostcardItemViewHolder
import se.zendeno.postcards.ui.PostcardFrontImageView

class PostcardListAdapter(
        context: Context,
        private val picasso: Picasso,
        private val selectionListener: (() -> Unit)? = null
    ) : ContextItemsAdapter<PostcardListAdapter.PostcardListItem, PostcardListAdapter.PostcardListViewHolder>(context, PostcardListAdapter.PostcardItems()) {
    /**
     * Casts the item source to PostcardItems, the type passed to the superclass constructor, to
     * reach the postcards and selection state.
     */
    private fun itemsAdapter() = currentItems() as PostcardItems

    /**
     * These numbers must match onCreateViewHolder below. The when needs no else branch because
     * PostcardListItem is sealed.
     */
    override fun getItemViewType(position: Int) = when (itemsAdapter().getItem(position)) {
        is PostcardListItem.Header -> 1
        is PostcardListItem.Postcard -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> HeaderViewHolder(parent)
        2 -> PostcardItemViewHolder(parent, picasso)
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    val isSelectionEnabled: Boolean
        get() = itemsAdapter().isSelectionMode

    /**
     * Only postcard rows have an image, so header holders give null.
     */
    override fun imageViewFor(holder: PostcardListViewHolder): View? {
        return (holder as? PostcardItemViewHolder)?.postcardImage
    }

    /**
     * toList gives a copy, so later changes to the selection do not show up in the returned list.
     */
    val selectedCardIds: List<UUID>
        get() = itemsAdapter().selectedIds.toList()

    /**
     * A header holder, or any payload other than "checkmark_changed", leaves the view unchanged
     * here.
     */
    override fun bindPartial(holder: PostcardListViewHolder, position: Int, payloads: List<Any>) {
        if (holder is PostcardItemViewHolder && payloads.contains("checkmark_changed")) {
            holder.bindCheckmark(itemsAdapter().isSelectionMode, itemsAdapter().isSelected(position))
        }
    }

    override fun onBindViewHolder(holder: PostcardListViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(itemsAdapter().getItem(position) as PostcardListItem.Header)
        } else if (holder is PostcardItemViewHolder) {
            holder.bind(itemsAdapter().getItem(position) as PostcardListItem.Postcard, itemsAdapter().isSelectionMode, itemsAdapter().isSelected(position))
        }
    }

    /**
     * Turning selection off also clears selectedIds, so selection mode starts again with nothing
     * checked. The listener is called after the refresh, whether selection was turned on or off.
     */
    fun setSelectionMode(enabled: Boolean) {
        itemsAdapter().isSelectionMode = enabled
        if (!enabled) {
            itemsAdapter().selectedIds = emptySet()
        }
        itemsAdapter().refreshItems(context, false)
        selectionListener?.invoke()
    }

    /**
     * Only the cards are given here. Headers are built again from their dates on each refresh.
     */
    fun setPostcards(postcards: List<PostcardListViewData>) {
        itemsAdapter().postcards = postcards
        itemsAdapter().refreshItems(context, false)
    }

    class PostcardItems : EquatableListAdapter<PostcardListItem>() {
        var postcards: List<PostcardListViewData> = emptyList()
        var isSelectionMode: Boolean = false
        var selectedIds: Set<UUID> = emptySet()

        /**
         * position indexes the built items, headers included, so a header position gives false.
         */
        fun isSelected(position: Int) =
            (items[position] as? PostcardListItem.Postcard)?.let { it.card.uuid in selectedIds } ?: false

        /**
         * Headers group only consecutive cards and the input order is kept. Two cards from March
         * followed by one from February give Header, card, card, Header, card. An unsorted list
         * can get two headers for the same month. Cards with no date get no header and do not
         * reset the comparison.
         */
        override fun populateItems(context: Context, output: ArrayList<PostcardListItem>) {
            var previousMonth: Int? = null
            var previousYear: Int? = null
            // Month and year are read in the device's default time zone, so a card near a month
            // boundary can land in a different month on another device.
            val calendar = Calendar.getInstance()

            postcards.forEach { postcard ->
                // figure out month and year of this card, and add header if appropriate
                val displayDate = postcard.dateSent ?: postcard.latestEdit
                if (displayDate != null) {
                    calendar.timeInMillis = displayDate.time

                    val month = calendar.get(Calendar.MONTH)
                    val year = calendar.get(Calendar.YEAR)

                    // Month and year are compared together, so the same month in two different
                    // years gets two headers.
                    if (previousMonth == null || previousMonth != month || previousYear == null || previousYear != year) {
                        // The header keeps the full date of the first card in the run, but only
                        // the month and year are displayed.
                        output.add(PostcardListItem.Header(displayDate))
                        previousMonth = month
                        previousYear = year
                    }
                }

                output.add(
                    PostcardListItem.Postcard(
                        selected = postcard.uuid in selectedIds,
                        showCheckmark = isSelectionMode,
                        card = postcard
                    )
                )
            }
        }
    }

    sealed class PostcardListItem : Diffable<PostcardListItem> {
        class Header(val date: Date) : PostcardListItem() {
            /**
             * Returns true for any other item, so whether a header matches depends on
             * isSameContent, which compares dates through equals.
             */
            override fun isSameItem(otherItem: PostcardListItem) = true
            override fun isSameContent(otherItem: PostcardListItem) = (otherItem == this)
            override fun equals(other: Any?) = when {
                this === other -> true
                other is Header && date == other.date -> true
                else -> false
            }

            override fun hashCode(): Int = date.hashCode()
            override fun toString(): String = "Header(date=$date)"
        }

        class Postcard(
            val showCheckmark: Boolean,
            val selected: Boolean,
            val card: PostcardListViewData
        ) : PostcardListItem() {

            /**
             * Uses full equality, including showCheckmark and selected, while isSameContent below
             * compares only card.
             */
            override fun isSameItem(otherItem: PostcardListItem): Boolean = otherItem == this
            override fun isSameContent(otherItem: PostcardListItem): Boolean {
                return otherItem is Postcard && otherItem.card == card
            }

            override fun equals(other: Any?) = when {
                this === other -> true
                other is Postcard
                    && showCheckmark == other.showCheckmark
                    && selected == other.selected
                    && card == other.card -> true
                else -> false
            }

            /**
             * Combines the same three fields that equals compares. With showCheckmark true and
             * selected false, the result is 31 * 31 + card.hashCode(), which is 961 plus the card
             * hash.
             */
            override fun hashCode(): Int {
                var result = if (showCheckmark) 1 else 0
                result = 31 * result + (if (selected) 1 else 0)
                result = 31 * result + card.hashCode()
                return result
            }

            override fun toString(): String {
                return "Postcard(showCheckmark=$showCheckmark, selected=$selected, card=$card)"
            }
        }
    }

    sealed class PostcardListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class HeaderViewHolder(parent: ViewGroup) :
                PostcardListViewHolder(inflate2(parent, R.layout.list_item_postcard_header, false)) {
            /**
             * Full month name and four-digit year in the default locale.
             */
            private val dateFormatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
            private val headerText = itemView.findViewById<TextView>(R.id.sent_cards_item_header)

            /**
             * Makes the row span every column of the staggered grid. The cast needs the
             * RecyclerView to use a StaggeredGridLayoutManager. Capitalizing the text fixes
             * locales whose month names are lowercase.
             */
            fun bind(item: PostcardListItem.Header) {
                (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                    true
                headerText.text =
                    dateFormatter.format(item.date).capitalize()
            }
        }

        class PostcardItemViewHolder(
            parent: ViewGroup,
            private val picasso: Picasso
        ) : PostcardListViewHolder(inflate2(parent, R.layout.list_item_postcard_item, false)) {
            private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            val postcardImage = itemView.findViewById<PostcardFrontImageView>(R.id.item_image)
            private val checkmarkView = itemView.findViewById<ImageView>(R.id.item_checkmark)
            private val dateView = itemView.findViewById<TextView>(R.id.item_date)
            private val recipientsView = itemView.findViewById<TextView>(R.id.item_recipients)
            /**
             * Set on each bind. Reading it before the first bind throws.
             */
            lateinit var item: PostcardListItem.Postcard

            fun bind(item: PostcardListItem.Postcard, showCheckmark: Boolean, selected: Boolean) {
                this.item = item

                // The date is hidden only when both dates are missing. In the other branch, the !!
                // on latestEdit is reached only when dateSent is null, and the check above means
                // latestEdit is then not null.
                if (item.card.dateSent == null && item.card.latestEdit == null) {
                    dateView.visibility = View.GONE
                } else {
                    dateView.text = item.card.dateSent?.let {
                        dateFormat.format(it)
                    } ?: dateFormat.format(item.card.latestEdit!!)
                    dateView.visibility = View.VISIBLE
                }

                // With zero recipients the line is hidden, but its text is still set. The count is
                // passed twice: once to pick the plural form and once as the format argument.
                recipientsView.visibility = if (item.card.numberOfRecipients != 0) View.VISIBLE else View.GONE
                recipientsView.text = recipientsView.resources.getQuantityString(
                    R.plurals.profile_sent_cards_recipients,
                    item.card.numberOfRecipients,
                    item.card.numberOfRecipients
                )

                postcardImage.bind(picasso, item.card.thumbnailUrl, item.card.format, bleedPercentage = item.card.bleedPercentage)

                bindCheckmark(showCheckmark, selected)
            }

            /**
             * Called both by the full bind and by bindPartial, so changing the selection never
             * reloads the image.
             */
            fun bindCheckmark(showCheckmark: Boolean, selected: Boolean) {
                checkmarkView.visibility = if (showCheckmark) View.VISIBLE else View.GONE
                checkmarkView.isSelected = selected
            }
        }
    }
}
