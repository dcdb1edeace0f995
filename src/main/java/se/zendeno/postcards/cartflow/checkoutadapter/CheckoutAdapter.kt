/*
 * Builds and renders the checkout screen as one RecyclerView list. CheckoutItemBuilder holds the
 * screen state, which setViewData and setErrors fill in, and its populateItems turns that state
 * into an ordered list of CheckoutItem rows; after each change the adapter asks its base class to
 * refresh. getItemViewType maps each row to a view type, createViewHolder2 inflates the matching
 * CheckoutViewHolder, and onBindViewHolder casts the row and binds it. Text typed into the email
 * field flows back through a callback that stores the address in the builder, sets hasEnteredEmail
 * and forwards the text to emailEnteredCallback.
 */
package se.zendeno.postcards.cartflow.checkoutadapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.adapter.ItemListAdapter
import app.recycler.notify.Diffable
import app.recycler.notify.DividerProvider
import app.recycler.notify.EquatableListAdapter
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.inflate2
import com.melsanor.apputils.common.ui.setPaddingBottomCompat
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutViewData
import se.zendeno.postcards.cartflow.checkout.mvp.PaymentOptionsStatus
import se.zendeno.postcards.cartflow.checkout.mvp.PriceDetails
import se.zendeno.postcards.cartflow.checkout.mvp.PriceStatus
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.Divider
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.Email
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.Offers
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.PaymentOptionsError
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.PriceDetailsHeader
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.PriceInfo
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.PriceTotal
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutAdapter.CheckoutItem.Terms
import se.zendeno.postcards.common.extensions.styleRange
import se.zendeno.postcards.common.extensions.formatPrice
import se.zendeno.postcards.common.extensions.getColorPrimary
import se.zendeno.postcards.common.extensions.setMargins
import se.zendeno.postcards.common.extensions.formatTextColor
import se.zendeno.postcards.data.PaymentOption
import se.zendeno.postcards.ui.InputField
import se.zendeno.postcards.ui.ZendeNoCheckbox

/**
 * emailEnteredCallback is invoked from the email field's after-text-changed listener with the
 * field's current text, so it can receive partial addresses while the user types.
 */
class CheckoutAdapter(
        context: Context,
        private val emailEnteredCallback: (String) -> Unit
) :
        ItemListAdapter<CheckoutAdapter.CheckoutItemBuilder, CheckoutAdapter.CheckoutViewHolder>(
                context, CheckoutItemBuilder()
        ) {

    /**
     * View type ids, one per CheckoutItem subclass. getItemViewType and createViewHolder2 must use
     * the same mapping, or the cast in onBindViewHolder fails or createViewHolder2 throws. The
     * values only need to be distinct; their numeric order is not used anywhere.
     */
    companion object {
        private const val VIEW_TYPE_PRICE_TOTAL = 2
        private const val VIEW_TYPE_DIVIDER = 3
        private const val VIEW_TYPE_EMAIL = 4
        private const val VIEW_TYPE_OFFERS = 5
        private const val VIEW_TYPE_PAYMENT_OPTION = 6
        private const val VIEW_TYPE_TERMS = 7
        private const val VIEW_TYPE_PAYMENT_ERROR = 1
        private const val VIEW_TYPE_PRICE_INFO = 8
        private const val VIEW_TYPE_PRICE_DETAILS_HEADER = 9
    }

    /**
     * Becomes true on the first text change reported by the email field and is never reset here.
     * Once it is true, EmailViewHolder.bind stops writing the stored address into the field, so a
     * rebind cannot replace what the user is typing.
     */
    private var hasEnteredEmail = false

    /**
     * Read through item() on each access. setViewData, setErrors and the email callback all write
     * their state into this builder.
     */
    private val builder get() = item()

    override fun createViewHolder2(parent: ViewGroup, viewType: Int): CheckoutViewHolder {
        return when (viewType) {
            VIEW_TYPE_PRICE_TOTAL -> CheckoutViewHolder.PriceTotalViewHolder(parent)
            VIEW_TYPE_DIVIDER -> CheckoutViewHolder.DividerViewHolder(parent)
            VIEW_TYPE_PAYMENT_ERROR -> CheckoutViewHolder.PaymentOptionsErrorViewHolder(parent)
            VIEW_TYPE_EMAIL -> CheckoutViewHolder.EmailViewHolder(parent)
            VIEW_TYPE_OFFERS -> CheckoutViewHolder.OffersViewHolder(parent)
            VIEW_TYPE_PAYMENT_OPTION -> CheckoutViewHolder.PaymentOptionViewHolder(parent)
            VIEW_TYPE_TERMS -> CheckoutViewHolder.TermsViewHolder(parent)
            VIEW_TYPE_PRICE_INFO -> CheckoutViewHolder.PriceInfoViewHolder(parent)
            VIEW_TYPE_PRICE_DETAILS_HEADER -> CheckoutViewHolder.PriceDetailsHeaderViewHolder(parent)
            else -> {
                // Reached only for a view type outside the companion constants, which
                // getItemViewType never returns.
                throw IllegalArgumentException("Unknown view type " + viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: CheckoutViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the holder type from the same row, so
        // a holder always receives its own CheckoutItem subclass. PriceDetailsHeaderViewHolder has
        // nothing to bind, and PaymentOptionsErrorViewHolder sets its text once in init, so both
        // fall through to the empty else.
        when (holder) {

            is CheckoutViewHolder.PriceTotalViewHolder -> {
                holder.bind(builder.getItem(position) as CheckoutItem.PriceTotal)
            }

            is CheckoutViewHolder.DividerViewHolder -> {
                holder.bind(builder.getItem(position) as CheckoutItem.Divider)
            }

            is CheckoutViewHolder.EmailViewHolder -> {
                // The callback stores the address in the builder without refreshing, so the list
                // is not rebuilt on each keystroke. The stored value goes into the Email row the
                // next time populateItems runs.
                holder.bind(builder.getItem(position) as CheckoutItem.Email, object : (String) -> Unit {
                    override fun invoke(email: String) {
                        builder.email = email
                        hasEnteredEmail = true
                        emailEnteredCallback.invoke(email)
                    }
                }, hasEnteredEmail)
            }

            is CheckoutViewHolder.OffersViewHolder -> {
                holder.bind(builder.getItem(position) as CheckoutItem.Offers)
            }

            is CheckoutViewHolder.PaymentOptionViewHolder -> {
                holder.bind(builder.getItem(position) as CheckoutItem.PaymentOption)
            }

            is CheckoutViewHolder.TermsViewHolder -> {
                holder.bind(builder.getItem(position) as CheckoutItem.Terms)
            }

            is CheckoutViewHolder.PriceInfoViewHolder -> {
                holder.bind(builder.getItem(position) as CheckoutItem.PriceInfo)
            }
            else -> {}
        }
    }

    /**
     * Stores both error flags and refreshes. On the next populateItems, incorrectEmail goes into
     * the Email row and showTermsError into the Terms row.
     */
    fun setErrors(incorrectEmail: Boolean, showTermsError: Boolean) {
        builder.incorrectEmail = incorrectEmail
        builder.showTermsError = showTermsError
        refreshItems(context, false)
    }

    /**
     * Copies the view data into the builder and overwrites any email the callback stored.
     * incorrectEmail and showTermsError are left untouched, so earlier errors stay visible until
     * setErrors changes them.
     */
    fun setViewData(checkoutViewData: CheckoutViewData) {
        builder.priceStatus = checkoutViewData.priceStatus
        builder.wantsNewsletter = checkoutViewData.wantsNewsletter
        builder.termsAccepted = checkoutViewData.termsAccepted
        builder.paymentOptionsStatus = checkoutViewData.paymentOptionsStatus
        builder.email = checkoutViewData.email
        builder.displayNewsletterOption = checkoutViewData.displayNewsletterOption
        refreshItems(context, false)
    }

    override fun getItemViewType(position: Int): Int {
        return when (builder.getItem(position)) {
            is CheckoutItem.PriceTotal -> VIEW_TYPE_PRICE_TOTAL
            is CheckoutItem.Divider -> VIEW_TYPE_DIVIDER
            is CheckoutItem.Email -> VIEW_TYPE_EMAIL
            is CheckoutItem.Offers -> VIEW_TYPE_OFFERS
            is CheckoutItem.PaymentOption -> VIEW_TYPE_PAYMENT_OPTION
            is CheckoutItem.Terms -> VIEW_TYPE_TERMS
            is CheckoutItem.PaymentOptionsError -> VIEW_TYPE_PAYMENT_ERROR
            is CheckoutItem.PriceInfo -> VIEW_TYPE_PRICE_INFO
            is CheckoutItem.PriceDetailsHeader -> VIEW_TYPE_PRICE_DETAILS_HEADER
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Rows of the checkout list, compared through Diffable. In most rows isSameItem is plain value
     * equality, and isSameContent matches on the row type, with id also compared for PriceInfo and
     * Divider.
     */
    sealed class CheckoutItem : Diffable<CheckoutItem> {
        /**
         * id is the price's index in priceDetails.prices, so two PriceInfo rows at the same index
         * count as the same content.
         */
        data class PriceInfo(val id: Int, val price: PriceDetails.Price, val currency: String) : CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem): Boolean {
                return other is PriceInfo && other.id == id
            }
        }

        data class PriceTotal(val price: PriceStatus) : CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem): Boolean {
                return other is PriceTotal
            }
        }

        /**
         * id tells the three spacers apart: 1 follows the price total, 2 follows email or offers,
         * 3 follows the payment options. dividerSize is in pixels, converted from 16dp while the
         * list is populated.
         */
        data class Divider(val id: Int, val dividerSize: Int) : CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem): Boolean {
                return other is Divider && other.id == id
            }
        }

        data class Email(
                val incorrectEmail: Boolean , val emailAddress: String?, val displaysNewsletterCheckbox: Boolean
        ) : CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem) = other is Email
        }

        data class Offers(val wantsOffers: Boolean) : CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem) = other is Offers
        }

        /**
         * firstItem is true only for the first option that survives the isShowAsOption filter;
         * PaymentOptionViewHolder turns it into its divider type.
         */
        data class PaymentOption(val option: PaymentOptionsStatus.Available.Option, val firstItem: Boolean) :
                CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem): Boolean {
                return other is PaymentOption && other.option.paymentOption.paymentOptionName === option.paymentOption.paymentOptionName
            }
        }

        data class Terms(val isTermsAccepted: Boolean, val showTermsError: Boolean) : CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem) = other is Terms
        }

        object PriceDetailsHeader : CheckoutItem() {
            override fun isSameContent(other: CheckoutItem): Boolean {
                return other == this
            }

            override fun isSameItem(other: CheckoutItem): Boolean {
                return other is PriceDetailsHeader
            }
        }

        object PaymentOptionsError : CheckoutItem() {
            override fun isSameItem(other: CheckoutItem) = other == this
            override fun isSameContent(other: CheckoutItem) = other is PaymentOptionsError
        }

    }

    /**
     * Holds the mutable screen state and rebuilds the row list from it. By default there is no
     * price, no error, no email, the newsletter option is hidden and payment options are loading.
     */
    class CheckoutItemBuilder : EquatableListAdapter<CheckoutItem>() {
        var priceStatus: PriceStatus? = null
        var incorrectEmail = false
        var wantsNewsletter = false
        var termsAccepted = false
        var showTermsError = false
        var email: String? = null
        var displayNewsletterOption = false
        var paymentOptionsStatus: PaymentOptionsStatus = PaymentOptionsStatus.Loading.instance

        /**
         * Example: a Loaded status with two prices, the newsletter option shown and three options
         * of which one is hidden yields header, PriceInfo 0, PriceInfo 1, PriceTotal, Divider 1,
         * Email, Offers, Divider 2, two PaymentOption rows (the first marked firstItem), Divider 3
         * and Terms, twelve rows in all. With priceStatus null the list shrinks to Email, an
         * optional Offers, Divider 2, Terms and possibly PaymentOptionsError.
         */
        override fun populateItems(context: Context, output: ArrayList<CheckoutItem>) {
            priceStatus?.let { status ->
                output += PriceDetailsHeader
                // Spacer height is 16dp converted by dp2px and truncated to Int.
                val drawSpace = { id: Int ->
                    Divider(id, context.resources.dp2px(16f).toInt())
                }

                // Only a Loaded status carries price lines; any other status shows just the header
                // and the total row.
                if (status is PriceStatus.Loaded) {
                    status.priceDetails.let { priceDetails ->
                        priceDetails.prices.forEachIndexed { index, price ->
                            output += PriceInfo(
                                    index,
                                    price,
                                    priceDetails.currency
                            )
                        }
                    }
                }

                // The total row is added for every non-null status, so PriceTotalViewHolder
                // decides what the status looks like.
                output += PriceTotal(status)
                output += drawSpace(1)
            }

            // The email row is always present, even before any price is known.
            output += Email(incorrectEmail, email, displayNewsletterOption)

            if (displayNewsletterOption) {
                output += Offers(wantsNewsletter)
            }

            val drawSpace = { id: Int ->
                Divider(id, context.resources.dp2px(16f).toInt())
            }

            output += drawSpace(2)

            // Options are listed only when a price status exists and the options are Available and
            // non-empty. The filter runs after that emptiness check, so if every option is hidden,
            // no option row appears but Divider 3 is still added.
            paymentOptionsStatus.let { paymentOptions ->
               if (priceStatus != null && paymentOptions is PaymentOptionsStatus.Available && !paymentOptions.options.isNullOrEmpty()) {
                   // forEachIndexed counts after filtering, so the first visible option gets
                   // firstItem even when hidden options came before it.
                   paymentOptions.options
                           .filter { it.paymentOption.isShowAsOption }
                           .forEachIndexed { index, paymentOption ->
                               output += CheckoutItem.PaymentOption(paymentOption, index == 0)
                           }
                    output += drawSpace(3)
                }
            }

            // Terms always follows. PaymentOptionsError comes last and only when payment options
            // are Unavailable, so the Loading state shows neither options nor an error.
            output += Terms(termsAccepted, showTermsError)

            if (paymentOptionsStatus is PaymentOptionsStatus.Unavailable) {
                output += PaymentOptionsError
            }
        }
    }

    /**
     * One holder per view type. Each finds its views once at creation and updates them in bind,
     * and because holders are recycled between rows, bind has to set every piece of state it
     * relies on.
     */
    sealed class CheckoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Static header layout with no bind method, so onBindViewHolder leaves it unchanged.
         */
        class PriceDetailsHeaderViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_price_details_top)
        )

        class PriceInfoViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.layout_price_detail_item)) {
            private val holder = itemView.findViewById<View>(R.id.holder)
            private val titleView = itemView.findViewById<TextView>(R.id.price_title)
            private val priceView = itemView.findViewById<TextView>(R.id.price)

            fun bind(item: PriceInfo) {
                // Elevation is set on every bind from 2dp converted by dp2px.
                holder.elevation = itemView.context.resources.dp2px(2f)

                val context = itemView.context
                val price = item.price

                // A quantity of 0 shows the bare title string. Otherwise cart_price_name is
                // formatted with the title and the quantity as its two arguments, for example the
                // title and 3.
                val itemTitle = if (price.quantity == 0) {
                    context.getString(price.title)
                } else {
                    context.getString(R.string.cart_price_name,
                            context.getString(price.title), price.quantity)
                }
                titleView.text = itemTitle

                // The price is formatted by formatPrice and joined with the currency through
                // price_with_currency.
                priceView.text = context.getString(
                        R.string.price_with_currency, formatPrice(price.price), item.currency)
            }
        }

        /**
         * Shows one of three children for the price status: the loading animation, the no-price
         * error or the price details. In every branch exactly one of them is visible, and the
         * animation is paused whenever it is hidden.
         */
        class PriceTotalViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_checkout_price_details)) {
            private val totalPrice = itemView.findViewById<TextView>(R.id.total_price)
            private val priceLoading = itemView.findViewById<LottieAnimationView>(R.id.price_loading)
            private val priceDetails = itemView.findViewById<View>(R.id.price_details)
            private val noPriceError = itemView.findViewById<View>(R.id.no_price_error)

            private fun bindPriceDetails(priceDetails: PriceDetails) {
                val price = formatPrice(priceDetails.totalPrice)
                val priceString = itemView.context.getString(
                        R.string.price_with_currency, price, priceDetails.currency)
                val boldStart = priceString.indexOf(price)
                val boldEnd = boldStart + price.length
                totalPrice.text = priceString.styleRange(
                        boldEnd, priceString.length
                )
            }

            fun bind(priceTotal: PriceTotal) {
                when (priceTotal.price) {
                    is PriceStatus.Unavailable -> {
                        priceDetails.visibility = View.INVISIBLE
                        noPriceError.visibility = View.GONE
                        priceLoading.visibility = View.VISIBLE
                        priceLoading.playAnimation()
                    }
                    is PriceStatus.Loading -> {
                        priceDetails.visibility = View.INVISIBLE
                        noPriceError.visibility = View.VISIBLE
                        priceLoading.visibility = View.GONE
                        priceLoading.pauseAnimation()
                    }
                    is PriceStatus.Loaded -> {
                        // Price text is set only in this branch. The other branches hide the
                        // details view, so stale text left in a recycled holder is never shown.
                        priceDetails.visibility = View.VISIBLE
                        noPriceError.visibility = View.GONE
                        priceLoading.visibility = View.GONE
                        priceLoading.pauseAnimation()
                        bindPriceDetails(priceTotal.price.priceDetails)
                    }
                }
            }
        }

        class DividerViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_checkout_divider)) {
            private val divider = itemView.findViewById<View>(R.id.divider)

            /**
             * Passes half the spacer size to setMargins, so a Divider of size 32 passes 16.
             */
            fun bind(divider: Divider) {
                this.divider.setMargins(divider.dividerSize / 2)
            }
        }

        class EmailViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_checkout_email)) {
            private val inputField = itemView.findViewById<InputField>(R.id.email_address)

            /**
             * The hint animation stays off from creation until the first bind has had the chance
             * to fill in the stored address, and is then switched on.
             */
            init {
                inputField.layout.isHintAnimationEnabled = false
            }

            fun bind(email: Email, emailEnteredCallback: (String) -> Unit, hasEnteredEmail: Boolean) {
                // The listener is removed first so that setting the text below is not reported
                // back as user input, which would also set hasEnteredEmail.
                inputField.setAfterTextChangedListener(null)

                // The stored address is written only while it is not marked incorrect, is not
                // blank and the user has not typed yet. After that the field keeps its own text.
                if (!email.incorrectEmail && !email.emailAddress.isNullOrBlank() && !hasEnteredEmail) {
                    inputField.text = email.emailAddress
                }

                inputField.layout.isHintAnimationEnabled = true

                inputField.setAfterTextChangedListener {
                    emailEnteredCallback.invoke(inputField.text.toString())
                }

                // An incorrect address shows the error and takes focus. Otherwise any earlier
                // error is cleared, which matters when the holder is recycled.
                if (email.incorrectEmail) {
                    inputField.setError(R.string.checkout_email_error)
                    inputField.requestFocus()
                } else {
                    inputField.setError(null)
                }

                // No bottom padding when the Offers row directly follows, since
                // displaysNewsletterCheckbox is true exactly when populateItems adds Offers;
                // otherwise the padding is 20dp.
                val bottomPadding = if (email.displaysNewsletterCheckbox) {
                    0
                } else {
                    itemView.context.resources.dp2px(20f).toInt()
                }

                inputField.setPaddingBottomCompat(bottomPadding)
            }
        }

        class OffersViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_checkout_offers)) {
            private val checkbox = itemView.findViewById<ZendeNoCheckbox>(R.id.offers_checkbox)

            /**
             * The checked state comes only from the row; this holder sets no listener, so toggling
             * the checkbox is not reported through this adapter.
             */
            fun bind(offers: Offers) {
                checkbox.isChecked = offers.wantsOffers
            }
        }

        class PaymentOptionViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_checkout_payment_option)
        ), DividerProvider {
            private val paymentName: TextView = itemView.findViewById(R.id.payment_name)
            private val paymentTypes: ViewGroup = itemView.findViewById(R.id.payment_type)
            private val paymentChecked: RadioButton = itemView.findViewById(R.id.payment_checked)

            /**
             * Exposed for reading after bind. Reading it before the first bind throws
             * UninitializedPropertyAccessException.
             */
            lateinit var paymentOption: PaymentOption
                private set

            /**
             * The first item has no divider. All subsequent items should have a divider.
             */
            private var isFirstItem = true

            fun bind(payment: CheckoutItem.PaymentOption) {
                isFirstItem = payment.firstItem
                paymentOption = payment.option.paymentOption
                paymentChecked.setChecked(payment.option.selected)

                // paymentOptionName.optionName is used as a string resource id for the displayed
                // name.
                itemView.context.getString(payment.option.paymentOption.paymentOptionName.optionName)
                        .let { paymentNameString ->
                            paymentName.text = paymentNameString
                        }

                // Old icons are removed first. Otherwise a recycled holder would keep the previous
                // option's icons and add the new ones after them.
                paymentTypes.removeAllViews()
                payment.option.paymentOption.types.forEach { type ->
                    val view = ImageView(itemView.context)
                    // type.type is used as a drawable resource id, with one ImageView added per
                    // type.
                    view.setImageResource(type.type)
                    paymentTypes.addView(view)
                }

            }

            /**
             * Divider type for DividerProvider: 0 for the first visible option and 1 for each
             * later one.
             */
            override fun getDividerType() = if (!isFirstItem) 1 else 0
        }

        class TermsViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_checkout_terms)) {
            private val title = itemView.findViewById<TextView>(R.id.terms_title)
            private val checkbox: ZendeNoCheckbox = itemView.findViewById(R.id.terms_checkbox)

            /**
             * The title is rebuilt on each bind, with the primary color applied by
             * formatTextColor.
             */
            fun bind(terms: Terms) {
                val formattedTitle = itemView.context.getText(R.string.checkout_terms)
                        .formatTextColor(itemView.context.getColorPrimary())
                title.text = formattedTitle
                checkbox.isChecked = terms.isTermsAccepted

                if (terms.showTermsError) {
                    checkbox.showError()
                }
            }

            /**
             * Reads the checkbox's current state, which can differ from the row's isTermsAccepted
             * once the user has toggled it.
             */
            fun isTermsChecked() = checkbox.isChecked
        }

        class PaymentOptionsErrorViewHolder(parent: ViewGroup) : CheckoutViewHolder(
                parent.inflate2(R.layout.list_item_error_load_again)) {

            /**
             * Reuses a generic load-error layout, showing a checkout-specific description and
             * hiding the retry button. Nothing changes on bind, so this is set once at creation.
             */
            init {
                val desc = itemView.findViewById<TextView>(R.id.error_description)
                desc.text = itemView.context.getString(R.string.checkout_payment_options_error)
                desc.visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.try_again).visibility = View.GONE
            }
        }
    }
}
