/*
 * Shows the cart as a RecyclerView list: one row per product, followed by a final row for adding a
 * new postcard. CartItemProvider turns the submitted products into CartItem rows. The adapter maps
 * each CartItem subtype to a view type and a matching view holder. ProductDetailViewHolder fills
 * in the size, the recipient count or a missing-recipient warning, and the postcard image.
 * submitProducts stores the list and then asks for the rows to be rebuilt.
 */
package se.zendeno.postcards.cartflow.cart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.Diffable
import app.recycler.notify.DividerProvider
import app.recycler.notify.EquatableListAdapter
import app.recycler.notify.BaseRecyclerAdapter
import app.recycler.notify.adapter.ItemListAdapter
import com.melsanor.apputils.common.ui.inflate2
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.cartflow.cart.checkout.Product
import se.zendeno.postcards.common.extensions.getColorError
import se.zendeno.postcards.common.extensions.getColorOnSurface

/**
 * item() returns the CartItemProvider passed to the superclass, so every position lookup here
 * reads the rows that the provider populated.
 */
internal class CartAdapter(context: Context, private val picasso: Picasso) : ItemListAdapter<CartAdapter.CartItemProvider, CartAdapter.CartViewHolder>(context, CartAdapter.CartItemProvider()) {

    /**
     * View types 1 and 2 must stay in step with the cases in createViewHolder2, or that method
     * throws for an unmatched type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (item().getItem(position)) {
            is CartItem.AddNewPostcard -> 1
            is CartItem.ProductDetail -> 2
        }
    }

    override fun createViewHolder2(parent: ViewGroup, viewType: Int): CartViewHolder {
        return when (viewType) {
            1 -> CartViewHolder.AddPostcardViewHolder(parent)
            2 -> CartViewHolder.ProductDetailViewHolder(parent, picasso)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        when (holder) {
            is CartViewHolder.ProductDetailViewHolder -> {
                // This cast holds because view type 2 is only produced for ProductDetail rows, and
                // the holder type follows from that view type.
                val productDetail = item().getItem(position) as CartItem.ProductDetail
                // Set the values of the item row
                holder.bind(productDetail)
            }
            is CartViewHolder.AddPostcardViewHolder -> {
                // Nothing to bind
            }
        }
    }

    sealed class CartViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class ProductDetailViewHolder(parent: ViewGroup, private val picasso: Picasso)
            : CartViewHolder(parent.inflate2(R.layout.list_item_cart_product_details)), DividerProvider {

            /**
             * Set on each bind, so reading it before the first bind throws
             * UninitializedPropertyAccessException.
             */
            lateinit var product: Product
                private set

            private val cardFormatView: TextView = itemView.findViewById(R.id.card_format)
            private val cardSizeView: TextView = itemView.findViewById(R.id.card_size)
            private val cardQuantityView: TextView = itemView.findViewById(R.id.card_quantity)
            val postcardImageHolder: CartPreviewImageHolder = itemView.findViewById(R.id.postcard)
            private val warningIcon: View = itemView.findViewById(R.id.warning_icon)

            fun bind(productDetail: CartItem.ProductDetail) {
                product = productDetail.product

                cardFormatView.text = itemView.context.getString(productDetail.product.cardSizeResourceName)
                cardSizeView.text = productDetail.product.cardSizeMeasurements

                val quantity = productDetail.product.quantity

                // Both branches set the icon visibility and the text colour because holders are
                // recycled. A row with recipients must undo the warning state left by an earlier
                // zero-quantity row, and the reverse.
                if (quantity == 0) {
                    warningIcon.visibility = View.VISIBLE
                    cardQuantityView.setText(R.string.cart_warning_no_recipient)
                    cardQuantityView.setTextColor(itemView.context.getColorError())
                } else {
                    // For example, a quantity of 3 is passed as the format argument of
                    // checkout_recipients_count.
                    cardQuantityView.text = itemView.context.getString(R.string.checkout_recipients_count, quantity)
                    warningIcon.visibility = View.GONE
                    cardQuantityView.setTextColor(itemView.context.getColorOnSurface())
                }

                // Postcard image
                postcardImageHolder.setLoadingState(productDetail.product.status)

                postcardImageHolder.loadImage(
                        picasso,
                        productDetail.product.imageUrl,
                        productDetail.product.imageFormat,
                        productDetail.product.bleedPercentage)

                // Adding the product uuid gives each row's image a distinct transition name, of
                // the form "<transition_name_postcard text>:<uuid>", so a shared-element
                // transition can match one specific card.
                postcardImageHolder.postcardImage.transitionName =
                        "${itemView.context.getString(R.string.transition_name_postcard)}:${productDetail.product.uuid}"
            }

            // The first row has no divider
            override fun getDividerType(): Int {
                return if (adapterPosition == 0) 0 else 1
            }
        }

        class AddPostcardViewHolder(parent: ViewGroup) : CartViewHolder(parent.inflate2(R.layout.list_item_cart_add_new_postcard))

    }

    /**
     * isSameItem and isSameContent are the comparisons the diff uses to decide which rows were
     * moved, kept or changed.
     */
    sealed class CartItem : Diffable<CartItem> {
        /**
         * Add a new postcard to the current list of products.
         */
        object AddNewPostcard : CartItem() {
            override fun isSameItem(other: CartItem): Boolean = other == this
            override fun isSameContent(other: CartItem): Boolean = other == this
        }

        /**
         * A product in the cart.
         */
        data class ProductDetail(val product: Product) : CartItem() {
            override fun isSameItem(other: CartItem): Boolean = other == this
            override fun isSameContent(other: CartItem): Boolean {
                return other is CartItem.ProductDetail && other.product.uuid == this.product.uuid
            }
        }
    }

    internal class CartItemProvider : EquatableListAdapter<CartItem>() {

        /**
         * Read only by populateItems, so it must be assigned before the rows are refreshed.
         */
        var products: List<Product> = emptyList()

        override fun getChangePayload(oldItem: CartItem, newItem: CartItem): Any? {
            // Always rebind
            return BaseRecyclerAdapter.REBIND_PAYLOAD
        }

        override fun populateItems(context: Context, output: ArrayList<CartItem>) {
            // An empty cart produces no rows at all, not even the add-new-postcard row. Any other
            // cart produces its products in order plus one trailing row, so 2 products give 3
            // rows.
            if (!products.isEmpty()) {
                // Add the products
                for (product in products) {
                    output.add(CartItem.ProductDetail(product))
                }

                // Always end with the add-new-postcard row
                output.add(CartItem.AddNewPostcard)
            }
        }
    }

    /**
     * Assigns the products before calling refreshItems, so that populateItems builds the rows from
     * the new list.
     */
    fun submitProducts(products: List<Product>) {
        item().products = products
        refreshItems(context, true)
    }
}
