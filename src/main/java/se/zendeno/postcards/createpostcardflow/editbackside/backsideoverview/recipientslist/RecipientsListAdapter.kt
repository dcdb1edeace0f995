/*
 * Shows a recipient list in a RecyclerView, split into selected recipients and other recipients.
 * updateRecipients stores both lists in the shared RecipientsListItems, marks it ready and asks it
 * to refresh. RecipientsListItems.populateItems then builds a flat sequence of ListItem rows.
 * getItemViewType maps each row's class to a constant, createViewHolder2 turns that constant into
 * the matching holder, and onBindViewHolder casts the row back to fill it in. Nothing is shown
 * until updateRecipients has been called at least once.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.Diffable
import app.recycler.notify.EquatableListAdapter
import app.recycler.notify.adapter.ItemListAdapter
import com.melsanor.apputils.common.ui.inflate2
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.getColorOnSurface
import se.zendeno.postcards.common.extensions.getTextColorSecondary
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.ui.ZendeNoCheckbox

class RecipientsListAdapter(
    context: Context,
    showTitle: Boolean
) : ItemListAdapter<RecipientsListAdapter.RecipientsListItems, RecipientsListAdapter.RecipientsViewHolder>(
    context,
    RecipientsListItems(showTitle)
) {

    /**
     * The casts depend on getItemViewType having chosen the holder type from the same position's
     * item class, so a holder type always meets its own item type.
     */
    override fun onBindViewHolder(holder: RecipientsViewHolder, position: Int) {
        when (holder) {
            is RecipientsViewHolder.TitleViewHolder -> holder.bind(item().getItem(position) as ListItem.Title)
            is RecipientsViewHolder.RecipientViewHolder -> holder.bind(item().getItem(position) as ListItem.Recipient)
            is RecipientsViewHolder.AddNewViewHolder, is RecipientsViewHolder.SavedHeaderViewHolder -> Unit // no-op
        }
    }

    /**
     * Both lists are replaced as a whole before the refresh, so the rebuilt rows never mix old and
     * new lists.
     */
    fun updateRecipients(selectedRecipients: List<Recipient>, otherRecipients: List<Recipient>) {
        item().selectedRecipients = selectedRecipients
        item().otherRecipients = otherRecipients
        // Until this flag is set, populateItems emits no rows at all, even if the lists were
        // assigned.
        item().ready = true
        item().refreshItems(context, false)
    }

    /**
     * The when covers every ListItem subclass, so adding a subclass forces a new view type here
     * and in createViewHolder2.
     */
    override fun getItemViewType(position: Int) = when (item().getItem(position)) {
        is ListItem.AddNewItem -> ITEM_ADD_NEW
        is ListItem.Title -> ITEM_TITLE
        is ListItem.Recipient -> ITEM_RECIPIENT
        is ListItem.OtherHeaderItem -> ITEM_OTHER_HEADER
    }

    override fun createViewHolder2(parent: ViewGroup, viewType: Int): RecipientsViewHolder = when {
        viewType == ITEM_ADD_NEW -> RecipientsViewHolder.AddNewViewHolder(parent)
        viewType == ITEM_TITLE -> RecipientsViewHolder.TitleViewHolder(parent)
        viewType == ITEM_RECIPIENT -> RecipientsViewHolder.RecipientViewHolder(parent)
        viewType == ITEM_OTHER_HEADER -> RecipientsViewHolder.SavedHeaderViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * Each row type decides its own identity (isSameItem) and content equality (isSameContent) for
     * the Diffable comparison.
     */
    sealed class ListItem : Diffable<ListItem> {
        data class Title(val recipientCount: Int) : ListItem() {
            /**
             * Content equality only checks that the other row is also a Title, so two titles with
             * different counts count as the same content.
             */
            override fun isSameItem(other: ListItem) = other == this
            override fun isSameContent(other: ListItem) = other is Title
        }

        object AddNewItem : ListItem() {
            override fun isSameItem(other: ListItem) = other == this
            override fun isSameContent(other: ListItem) = other == this
        }

        /**
         * Being a data class, isSameItem compares both the recipient and the selected flag, while
         * isSameContent compares only the recipient.
         */
        data class Recipient(val recipient: se.zendeno.postcards.data.Recipient, val selected: Boolean) : ListItem() {
            init {
                timber.log.Timber.d("Creating recipient item for %s", recipient)
            }
            override fun isSameItem(other: ListItem) = other == this
            override fun isSameContent(other: ListItem) = other is Recipient &&
                other.recipient == this.recipient
        }

        object OtherHeaderItem : ListItem() {
            override fun isSameItem(other: ListItem) = other == this
            override fun isSameContent(other: ListItem) = other == this
        }
    }

    /**
     * Holds the input lists and rebuilds the row list from them. showTitle is fixed for the
     * lifetime of the adapter.
     */
    class RecipientsListItems(private val showTitle: Boolean) : EquatableListAdapter<ListItem>() {

        var ready: Boolean = false
        var selectedRecipients: List<Recipient> = emptyList()

        var otherRecipients: List<Recipient> = emptyList()

        /**
         * Row order: add-new, optional title, selected recipients, optional header, other
         * recipients. For example, with selected [A, B], other [C] and showTitle true, this gives
         * AddNew, Title(2), A(selected), B(selected), OtherHeader, C(not selected).
         */
        override fun populateItems(context: Context, output: ArrayList<ListItem>) {
            if (!ready) {
                return
            }

            // The add-new row appears only when at least one recipient exists in either list, so
            // two empty lists give just the title, or nothing.
            if (selectedRecipients.isNotEmpty() || otherRecipients.isNotEmpty()) {
                output.add(ListItem.AddNewItem)
            }

            if (showTitle) output.add(ListItem.Title(selectedRecipients.size))

            selectedRecipients.forEach { output.add(ListItem.Recipient(it, true)) }

            // The header is left out when there are no other recipients to put under it.
            if (otherRecipients.isNotEmpty()) output.add(ListItem.OtherHeaderItem)

            otherRecipients.forEach { output.add(ListItem.Recipient(it, false)) }
        }
    }

    sealed class RecipientsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class AddNewViewHolder(
            parent: ViewGroup
        ) : RecipientsViewHolder(parent.inflate2(R.layout.list_item_recipient_add_new))

        class TitleViewHolder(
            parent: ViewGroup
        ) : RecipientsViewHolder(parent.inflate2(R.layout.list_item_recipient_title)) {

            private val titleView = itemView.findViewById<TextView>(R.id.title)

            fun bind(item: ListItem.Title) {
                val context = itemView.context
                // The count serves both to choose the plural form and as the format argument.
                titleView.text =
                    context.resources.getQuantityString(R.plurals.recipients_list_title_with_amount, item.recipientCount, item.recipientCount)
            }
        }

        class SavedHeaderViewHolder(
            parent: ViewGroup
        ) : RecipientsViewHolder(parent.inflate2(R.layout.list_item_recipient_header_saved))

        class RecipientViewHolder(
            parent: ViewGroup
        ) : RecipientsViewHolder(parent.inflate2(R.layout.list_item_recipient_item)) {

            /**
             * Set on each bind. Reading it before the first bind throws, since it is lateinit.
             */
            lateinit var recipient: ListItem.Recipient
                private set
            private val nameView = itemView.findViewById<TextView>(R.id.recipient_name)
            private val addressView = itemView.findViewById<TextView>(R.id.recipient_address)
            private val selectCheckbox = itemView.findViewById<ZendeNoCheckbox>(R.id.recipient_add)

            fun bind(recipient: ListItem.Recipient) {
                this.recipient = recipient
                nameView.text = recipient.recipient.name
                // The care-of part is added only when name2 has text. It ends with ", " so that it
                // runs straight into the street address.
                val careOf = if (recipient.recipient.name2.isNullOrEmpty()) "" else {
                    "${itemView.context.getString(R.string.address_care_of, recipient.recipient.name2)}, "
                }
                addressView.text =
                    careOf +
                        "${recipient.recipient.streetAddress}, ${recipient.recipient.postalCode} ${recipient.recipient.city}, ${recipient.recipient.country.name.toUpperCase()}"

                // Selected recipients use the on-surface color and unselected ones the secondary
                // text color. The checkbox below mirrors the same flag.
                nameView.setTextColor(
                    if (recipient.selected)
                        getColorOnSurface(itemView.context)
                    else
                        getTextColorSecondary(itemView.context)
                )
                selectCheckbox.isChecked = recipient.selected
            }
        }
    }

    /**
     * These values only need to be distinct from each other. getItemViewType and createViewHolder2
     * must agree on them.
     */
    companion object {
        private const val ITEM_ADD_NEW = 1
        private const val ITEM_TITLE = 2
        private const val ITEM_RECIPIENT = 3
        private const val ITEM_OTHER_HEADER = 4
    }
}
