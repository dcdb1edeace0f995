/*
 * Builds the RecyclerView rows for one product's detail screen: a postcard preview that flips
 * between front and back, a size, price and date block, a recipient header, one row per recipient,
 * and either a no-recipients warning or a remove-card row. Data enters through setProductDetails,
 * which stores it in the ItemList; populateItems then turns it into the sealed item types in a
 * fixed order. getItemViewType maps each item class to a number from 1 to 6, and
 * onCreateViewHolder maps the same number back to a view holder, so the two tables must stay in
 * step. The face being shown lives in ItemList.editable, is shared by every postcard row, and is
 * changed only by the flip buttons. A remove callback is passed to the postcard row and cleared
 * after its first call.
 */
package se.zendeno.postcards.product

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.BaseRecyclerAdapter.REBIND_PAYLOAD
import app.recycler.notify.adapter.ContextItemsAdapter
import app.recycler.notify.Diffable
import app.recycler.notify.DividerProvider
import app.recycler.notify.EquatableListAdapter
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.inflate2
import com.squareup.picasso.Picasso
import java.text.DateFormat
import java.util.Locale
import java.util.UUID
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.formatPrice
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsItem.Details
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsItem.NoRecipientsWarningItem
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsItem.Postcard
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsItem.RecipientItem
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsItem.RecipientTitle
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsItem.RemoveCardItem
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsViewHolder.DetailsViewHolder
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsViewHolder.NoRecipientsWarningViewHolder
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsViewHolder.PostcardViewHolder
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsViewHolder.RecipientTitleViewHolder
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsViewHolder.RecipientViewHolder
import se.zendeno.postcards.product.ProductDetailsAdapter.ProductDetailsViewHolder.RemoveCardViewHolder
import se.zendeno.postcards.ui.PostcardFrontImageView
import se.zendeno.postcards.ui.RenderedBacksideView

/**
 * onRemoveCallback is a var so it can be set to null after it fires. Whether the front image
 * offers removal depends on it being non-null when the row is bound.
 */
class ProductDetailsAdapter(
        context: Context,
        private val picasso: Picasso,
        private var onRemoveCallback: (() -> Unit)? = null
) : ContextItemsAdapter<ProductDetailsAdapter.ProductDetailsItem, ProductDetailsAdapter.ProductDetailsViewHolder>(
        context,
        ItemList()
) {
    /**
     * The cast relies on currentItems() returning the ItemList handed to the superclass; any other
     * list type would make every access throw ClassCastException.
     */
    private val itemList get() = currentItems() as ItemList

    /**
     * Called after the postcard row is bound, so a screen can start its postponed enter
     * transition once the card is about to draw.
     */
    private var listener: (() -> Unit)? = null

    // Called with named arguments; the listener comes second so that the JVM signature differs from the
    // primary constructor's (Context, Picasso, Function0).
    constructor(context: Context, listener: () -> Unit, picasso: Picasso) : this(context, picasso) {
        this.listener = listener
    }

    /**
     * Read again on every bind, so rows bound after the remove callback has fired and been cleared
     * pass false to the front image.
     */
    private val hasOnRemoveCallback
        get() = onRemoveCallback != null

    /**
     * Walks the current items with their positions and notifies only Postcard rows, with
     * REBIND_PAYLOAD. For example, with [Postcard, Details, RecipientTitle, RecipientItem] only
     * position 0 is notified.
     */
    fun notifyPostcardItemsChanged() {
        itemList.items.asSequence().withIndex().filter { (_, item) -> item is Postcard }.forEach { (index) ->
            notifyItemChanged(index, REBIND_PAYLOAD)
        }
    }

    /**
     * Replaces the details and rebuilds the items. The editable flag is not reset here, so the
     * face currently shown stays selected across updates.
     */
    fun setProductDetails(productDetails: ProductDetails) {
        itemList.productDetails = productDetails
        itemList.refreshItems(context, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsViewHolder {
        return when (viewType) {
            // These numbers must match the ones returned by getItemViewType; an unmatched number
            // reaches the else branch and throws.
            1 -> ProductDetailsViewHolder.PostcardViewHolder(
                    parent, picasso,
                    { viewHolder, front ->
                        itemList.editable = front
                        // The front button passes true and the back button false, so editable
                        // means "show the front". The flag is shared, and only the clicked row is
                        // rebound.
                        notifyItemChanged(viewHolder.adapterPosition, REBIND_PAYLOAD)
                    },
                    {
                        // Invoke the callback once, then release the reference.
                        onRemoveCallback?.invoke()
                        onRemoveCallback = null
                    }
            )
            2 -> ProductDetailsViewHolder.DetailsViewHolder(parent)
            3 -> ProductDetailsViewHolder.RecipientTitleViewHolder(parent)
            4 -> ProductDetailsViewHolder.RecipientViewHolder(parent)
            5 -> ProductDetailsViewHolder.NoRecipientsWarningViewHolder(parent)
            6 -> ProductDetailsViewHolder.RemoveCardViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * The listener runs after every postcard bind, including the rebinds caused by flips, so it
     * can fire more than once.
     */
    override fun onBindViewHolder(holder: ProductDetailsViewHolder, position: Int) {
        when (holder) {
            is PostcardViewHolder -> holder.bindPostcard(itemList.getItem(position) as Postcard, itemList.editable, hasOnRemoveCallback).also { listener?.invoke() }
            is DetailsViewHolder -> holder.bindItem(itemList.getItem(position) as Details)
            is RecipientTitleViewHolder -> holder.bindItem(itemList.getItem(position) as RecipientTitle)
            is RecipientViewHolder -> holder.bindItem(itemList.getItem(position) as RecipientItem)
            is NoRecipientsWarningViewHolder, is RemoveCardViewHolder -> { /* No op */
            }
        }
    }

    /**
     * The when has no else, so adding a new ProductDetailsItem subtype will not compile until it
     * gets a number here and a holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList.getItem(position)) {
            is Postcard -> 1
            is Details -> 2
            is RecipientTitle -> 3
            is RecipientItem -> 4
            // NoRecipientsWarningItem is a singleton object, so matching it by equality covers
            // every instance.
            NoRecipientsWarningItem -> 5
            is RemoveCardItem -> 6
        }
    }

    class ItemList : EquatableListAdapter<ProductDetailsItem>() {
        var productDetails: ProductDetails? = null
        /**
         * Starts as true, so the first bind shows the front of the card.
         */
        var editable: Boolean = true

        /**
         * When productDetails is null, nothing is added and the list is empty. An editable card
         * with two recipients gives Postcard, Details, RecipientTitle, RecipientItem(first),
         * RecipientItem, RemoveCardItem, which is six rows. An editable card with no recipients
         * gives Postcard, Details, RecipientTitle, NoRecipientsWarningItem, RemoveCardItem. A
         * non-editable card with no recipients gives only the first three rows.
         */
        override fun populateItems(context: Context, output: ArrayList<ProductDetailsItem>) {
            productDetails?.let { productDetails ->

                output.add(
                        Postcard(
                                productDetails.uuid,
                                productDetails.isPremade,
                                productDetails.isEditable,
                                productDetails.frontImageUrl,
                                productDetails.backImageUrl,
                                productDetails.stampUrl,
                                productDetails.format,
                                productDetails.rotateByFormat,
                                productDetails.recipients.size,
                                productDetails.bleedPercentage
                        )
                )

                output.add(Details(productDetails))

                output.add(RecipientTitle(productDetails.recipients.size, productDetails.isEditable))

                // Add a warning for no recipients
                if (productDetails.recipients.isEmpty() && productDetails.isEditable) {
                    output.add(NoRecipientsWarningItem)
                } else {
                    for (recipient in productDetails.recipients) {
                        // isFirst comes from indexOf, which returns the position of the first
                        // equal element, so a recipient equal to the first one is also marked
                        // first.
                        output.add(RecipientItem(productDetails.recipients.indexOf(recipient) == 0, recipient))
                    }
                }

                if (productDetails.isEditable) {
                    output.add(RemoveCardItem)
                }
            }
        }
    }

    /**
     * isSameItem compares with data-class equality over all fields. isSameContent checks only the
     * type for Details, RecipientTitle and Postcard, and compares recipient ids for RecipientItem.
     */
    sealed class ProductDetailsItem : Diffable<ProductDetailsItem> {
        data class Details(
                val productDetails: ProductDetails
        ) : ProductDetailsItem() {
            override fun isSameItem(other: ProductDetailsItem) = other == this
            override fun isSameContent(other: ProductDetailsItem) = other is Details
        }

        data class RecipientTitle(
                val recipientCount: Int,
                val isEditable: Boolean
        ) : ProductDetailsItem() {
            override fun isSameItem(other: ProductDetailsItem) = other == this
            override fun isSameContent(other: ProductDetailsItem) = other is RecipientTitle
        }

        data class RecipientItem(
                val isFirst: Boolean,
                val recipient: Recipient
        ) : ProductDetailsItem() {
            override fun isSameItem(other: ProductDetailsItem) = other == this
            override fun isSameContent(other: ProductDetailsItem): Boolean {
                return other is RecipientItem &&
                       other.recipient.id == recipient.id
            }
        }

        /**
         * Both singletons compare by identity, so any two instances are always the same item with
         * the same content.
         */
        object RemoveCardItem : ProductDetailsItem() {
            override fun isSameItem(other: ProductDetailsItem) = other == this
            override fun isSameContent(other: ProductDetailsItem) = other == this
        }

        object NoRecipientsWarningItem : ProductDetailsItem() {
            override fun isSameItem(other: ProductDetailsItem) = other == this
            override fun isSameContent(other: ProductDetailsItem) = other == this
        }

        /**
         * Copies from ProductDetails only the fields the preview needs, plus the recipient count
         * shown on the back.
         */
        data class Postcard(
                val uuid: UUID,
                val isPremade: Boolean,
                val isEditable: Boolean,
                val frontImageUrl: String?,
                val backImageUrl: String?,
                val stampUrl: String,
                val format: PostcardFormat,
                val rotateByFormat: Boolean,
                val numberOfRecipients: Int,
                val bleedPercentage: Float
        ) : ProductDetailsItem() {
            override fun isSameItem(other: ProductDetailsItem) = other == this
            override fun isSameContent(other: ProductDetailsItem) = other is Postcard
        }
    }

    sealed class ProductDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class DetailsViewHolder(parent: ViewGroup) : ProductDetailsViewHolder(parent.inflate2(R.layout.list_item_product_details_information)) {

            private val title = itemView.findViewById<TextView>(R.id.product_details_card_details_title)
            private val size = itemView.findViewById<TextView>(R.id.product_details_card_details_size)
            private val price = itemView.findViewById<TextView>(R.id.product_details_card_details_price)
            private val currency = itemView.findViewById<TextView>(R.id.product_details_card_details_currency)
            private val priceEa = itemView.findViewById<View>(R.id.product_details_card_details_ea)
            private val orderDate = itemView.findViewById<TextView>(R.id.order_date)
            private val orderDateGroup = itemView.findViewById<View>(R.id.order_date_group)
            private val editButton = itemView.findViewById<View>(R.id.button_edit)

            /**
             * Built once per holder with the default locale at creation time. A later locale
             * change is not picked up by holders that already exist.
             */
            private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

            fun bindItem(item: Details) {
                val productDetails = item.productDetails
                title.text = itemView.context.getString(productDetails.cardSizeNameResource)
                size.text = productDetails.cardMeasurements
                // When unitPrice is null, the price, currency and per-item views are hidden
                // together, so a currency never shows without an amount.
                productDetails.unitPrice?.let {
                    price.visibility = View.VISIBLE
                    currency.visibility = View.VISIBLE
                    priceEa.visibility = View.VISIBLE
                    price.text = it.formatPrice()
                    currency.text = productDetails.currency
                } ?: run {
                    price.visibility = View.GONE
                    currency.visibility = View.GONE
                    priceEa.visibility = View.GONE
                }
                // When dateSent is null, the whole date group is hidden rather than showing an
                // empty date.
                productDetails.dateSent?.let {
                    orderDate.text = dateFormat.format(it)
                    orderDateGroup.visibility = View.VISIBLE
                } ?: run {
                    orderDateGroup.visibility = View.GONE
                }

                // Editable products show the edit button and get a ripple background.
                if (productDetails.isEditable) {
                    editButton.visibility = View.VISIBLE
                    itemView.setBackgroundResource(R.drawable.bg_surface_with_ripple)
                } else {
                    editButton.visibility = View.GONE
                }
            }
        }

        /**
         * onFlip receives this holder so the adapter can find its position when rebinding.
         * onRemove is passed on to the front image.
         */
        class PostcardViewHolder(
                parent: ViewGroup,
                private val picasso: Picasso,
                onFlip: (ProductDetailsViewHolder, Boolean) -> Unit,
                private val onRemove: (() -> Unit)?
        ) : ProductDetailsViewHolder(parent.inflate2(R.layout.list_item_product_details_card)) {

            private val frontImage = itemView.findViewById<PostcardFrontImageView>(R.id.product_details_image_front)
            private val backImage = itemView.findViewById<RenderedBacksideView>(R.id.product_details_image_back)
            private val frontButton = itemView.findViewById<TextView>(R.id.product_details_button_front)
            private val backButton = itemView.findViewById<TextView>(R.id.product_details_button_back)
            private val imageContainer = itemView.findViewById<FrameLayout>(R.id.product_details_image_container)
            private val editHint = itemView.findViewById<View>(R.id.editable_tap_to_edit_hint)
            private val root: ConstraintLayout = (itemView as ConstraintLayout)

            /**
             * Set on every bind. Reading it before the first bind throws
             * UninitializedPropertyAccessException.
             */
            lateinit var postcard: Postcard
                private set

            init {
                frontButton.setOnClickListener { onFlip.invoke(this, true) }
                backButton.setOnClickListener { onFlip.invoke(this, false) }
            }

            /**
             * editable true shows and binds the front image and focuses the front button. false
             * hides the front, renders the back with the image, recipient count, format and stamp,
             * then focuses the back button.
             */
            private fun updateImages(editable: Boolean, item: Postcard, hasOnRemoveCallback: Boolean) {
                if (editable) {
                    frontButton.requestFocus()
                    // Set front image
                    frontImage.visibility = View.VISIBLE
                    backImage.visibility = View.GONE
                    frontImage.bind(
                        picasso,
                        item.frontImageUrl,
                        item.format,
                        item.rotateByFormat,
                        itemView.context.resources.dp2px(4f),
                        onRemove,
                        hasOnRemoveCallback,
                        item.bleedPercentage
                    )
                } else {
                    frontImage.visibility = View.GONE
                    backImage.visibility = View.VISIBLE
                    backImage.loadImage(picasso, item.backImageUrl)
                    backImage.updateAddressText(item.numberOfRecipients)
                    backImage.setFormat(item.format)
                    backImage.loadStamp(item.stampUrl, picasso)
                    backButton.requestFocus()
                }
                // The two buttons always have opposite selection states, matching the face being
                // shown.
                frontButton.isSelected = editable
                backButton.isSelected = !editable
            }

            /**
             * Clones the root's current constraints, lets block change some of them, then applies
             * the set back. Constraints the block does not touch are kept as they were.
             */
            private fun applyConstraints(block: (ConstraintSet) -> Unit): ConstraintSet {
                return ConstraintSet().apply {
                    clone(root)
                    block(this)
                    applyTo(root)
                }
            }

            // start front above image
            private fun frontFirstConstraints(): ConstraintSet = applyConstraints {
                // Both layout functions reconnect the same two top constraints, so switching
                // between them fully swaps the order of the buttons and the image.
                it.connect(frontButton.id, ConstraintSet.TOP, root.id, ConstraintSet.TOP, 0)
                it.connect(imageContainer.id, ConstraintSet.TOP, frontButton.id, ConstraintSet.BOTTOM, 0)
            }

            // start back above image
            private fun backFirstConstraints(): ConstraintSet = applyConstraints {
                it.connect(frontButton.id, ConstraintSet.TOP, imageContainer.id, ConstraintSet.BOTTOM, 0)
                it.connect(imageContainer.id, ConstraintSet.TOP, root.id, ConstraintSet.TOP, 0)
            }

            /**
             * editable is the shared flip state, while item.isEditable is whether the product can
             * be changed; the two are separate.
             */
            fun bindPostcard(item: Postcard, editable: Boolean, hasOnRemoveCallback: Boolean) {
                postcard = item
                updateImages(editable, item, hasOnRemoveCallback)

                if (item.isEditable) {
                    // A premade, editable card showing its front makes the hint INVISIBLE, keeping
                    // its space. On the back face it is VISIBLE. A non-editable card hides the
                    // hint with GONE and uses the back-first layout.
                    editHint.visibility = if (item.isPremade && editable) View.INVISIBLE else View.VISIBLE
                    frontFirstConstraints()
                } else {
                    editHint.visibility = View.GONE
                    backFirstConstraints()
                }
            }

        }

        class RecipientTitleViewHolder(parent: ViewGroup) : ProductDetailsViewHolder(parent.inflate2(R.layout.list_item_product_details_recipient_title)) {
            private val title = itemView.findViewById<TextView>(R.id.product_details_recipients_title)
            private val editRecipients = itemView.findViewById<View>(R.id.product_details_edit_recipients)

            fun bindItem(item: RecipientTitle) {
                // The count both selects the plural form and fills the placeholder: 1 picks the
                // singular string, and 3 picks the plural string with "3" filled in.
                title.text = itemView.resources.getQuantityString(R.plurals.recipients_list_title_with_amount, item.recipientCount, item.recipientCount)
                if (item.isEditable) {
                    editRecipients.visibility = View.VISIBLE
                    itemView.setBackgroundResource(R.drawable.bg_surface_with_ripple)
                } else {
                    editRecipients.visibility = View.GONE
                }
            }
        }

        class RecipientViewHolder(parent: ViewGroup) : ProductDetailsViewHolder(parent.inflate2(R.layout.list_item_product_details_recipient_item)), DividerProvider {
            private val name = itemView.findViewById<TextView>(R.id.product_details_recipient_name)
            private val address = itemView.findViewById<TextView>(R.id.product_details_recipient_address)

            /**
             * Kept from the last bind so getDividerType can answer later.
             */
            private var isFirst = false

            fun bindItem(item: RecipientItem) {
                isFirst = item.isFirst
                name.text = item.recipient.name
                address.text = formatAddress(item.recipient, itemView.context)
            }

            /**
             * With name2, the address has three lines: a care-of line, the street, and "postalCode
             * city, CC". Without it, there are two lines. For example, postal code 11122, city
             * Stockholm and country code "se" end with "11122 Stockholm, SE".
             */
            private fun formatAddress(recipient: Recipient, context: Context): String {
                return if (recipient.name2 != null) {
                    String.format(
                            "%s\n%s\n%s %s, %s",
                            context.getString(R.string.address_care_of, recipient.name2),
                            recipient.streetAddress,
                            recipient.postalCode,
                            recipient.city,
                            recipient.country.countryCode.toUpperCase()
                    )
                } else {
                    String.format(
                            "%s\n%s %s, %s",
                            recipient.streetAddress,
                            recipient.postalCode,
                            recipient.city,
                            recipient.country.countryCode.toUpperCase()
                    )
                }
            }

            /**
             * The first recipient row reports divider type 0 and every later row reports 1.
             */
            override fun getDividerType() = if (isFirst) 0 else 1
        }

        /**
         * Shows only its layout; onBindViewHolder does nothing for it.
         */
        class NoRecipientsWarningViewHolder(parent: ViewGroup) : ProductDetailsViewHolder(parent.inflate2(R.layout.list_item_product_details_no_recipients_warning))

        /**
         * Shows only its layout; onBindViewHolder does nothing for it.
         */
        class RemoveCardViewHolder(parent: ViewGroup) : ProductDetailsViewHolder(parent.inflate2(R.layout.list_item_product_details_remove_card))

    }
}
