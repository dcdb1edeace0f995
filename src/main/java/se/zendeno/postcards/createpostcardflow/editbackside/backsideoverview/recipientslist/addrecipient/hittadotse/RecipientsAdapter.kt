/*
 * Shows search results as rows with a name and a one-line address, diffing each new list against
 * the old one so only changed rows update. Each holder remembers its bound Recipient for the
 * fragment's click listener and reports a divider type that depends on whether it is the first
 * row.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.DiffListAdapter
import app.recycler.notify.DividerProvider
import app.recycler.notify.ListDiffCallback
import com.melsanor.apputils.common.ui.inflate2
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.extensions.ensureRandomAccess

/**
 * Adapter for showing a list of Recipients.
 */
class RecipientsAdapter(context: Context) : DiffListAdapter<RecipientsAdapter.RecipientViewHolder, Recipient>(context) {

    /**
     * Identity and content both use equals, so a recipient whose fields changed is treated as one
     * removed and one inserted row rather than an updated one.
     */
    override fun calculateDiff(oldList: List<Recipient>, newList: List<Recipient>): DiffUtil.Callback {
        return object : ListDiffCallback<Recipient>(oldList, newList) {
            override fun areItemsTheSame(oldItem: Recipient, newItem: Recipient) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Recipient, newItem: Recipient) = oldItem == newItem
        }
    }

    override fun createViewHolder2(parent: ViewGroup, holderType: Int) = RecipientViewHolder(parent)

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        // Only position 0 passes true, so the first row reports divider type 0 and every other row
        // reports 1.
        holder.bind(items[position], position == 0)
    }

    fun submitRecipients(recipients: List<Recipient>) {
        setItems(recipients.ensureRandomAccess(), false)
    }

    /**
     * ViewHolder showing a single recipient.
     */
    class RecipientViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate2(R.layout.list_item_product_details_recipient_item)), DividerProvider {
        /**
         * Set on every bind and read by the fragment's click listener; reading it before the first
         * bind throws.
         */
        lateinit var recipient: Recipient

        private var hasCustomDivider = false
        private val nameView: TextView = itemView.findViewById(R.id.product_details_recipient_name)
        private val addressView: TextView = itemView.findViewById(R.id.product_details_recipient_address)

        init {
            // Gives each row a surface background with a touch ripple.
            itemView.setBackgroundResource(R.drawable.bg_surface_with_ripple)
        }

        fun bind(recipient: Recipient, hasCustomDivider: Boolean) {
            this.hasCustomDivider = hasCustomDivider
            this.recipient = recipient

            nameView.text = recipient.name

            // Example: postal code 12345, city Town and street Road 1 give "Road 1, 12345 Town"; a
            // blank street drops the comma, giving "12345 Town", and trim removes the space left
            // when postal code or city is empty.
            val cityAndPostalCode = "${recipient.postalCode} ${recipient.city}".trim()
            val separator = if (recipient.streetAddress.isBlank()) "" else ", "
            addressView.text = recipient.streetAddress + separator + cityAndPostalCode
        }

        override fun getDividerType() = if (hasCustomDivider) 0 else 1
    }
}
