/*
 * Shows the cart: a product list fed by an injected presenter, a price area with a total and
 * per-item sub-prices, and a proceed button whose state follows the presenter's operation status.
 * Injection happens in onAttach through the parent CartStepFragment, the presenter is bound to the
 * lifecycle in onCreate, and all views are wired in onViewCreated. The presenter then calls back
 * through the CartView methods: showProducts fills the list and starts the postponed enter
 * transition, showStatus drives the button and error text, and showPriceDetails formats the total
 * and rebuilds the sub-price rows. Opening details, going back and leaving an empty cart are all
 * delegated to the parent, so this fragment must be hosted inside a CartStepFragment.
 */
package se.zendeno.postcards.cartflow.cart

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import app.support.RetainedComponentKt
import app.recycler.notify.DividerDecoration
import app.recycler.notify.ItemClickListener
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.ui.inflate2
import com.melsanor.apputils.common.ui.setPaddingBottomCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.cartflow.cart.checkout.CartPresenter2 as CartPresenter
import se.zendeno.postcards.cartflow.cart.checkout.CartView
import se.zendeno.postcards.cartflow.cart.checkout.PriceDetails
import se.zendeno.postcards.cartflow.cart.checkout.Product
import se.zendeno.postcards.cartflow.goBack
import se.zendeno.postcards.cartflow.parentComponent
import se.zendeno.postcards.common.extensions.colorError
import se.zendeno.postcards.common.extensions.colorOnSurface
import se.zendeno.postcards.common.extensions.colorPrimary
import se.zendeno.postcards.common.extensions.colorSurface
import se.zendeno.postcards.common.extensions.formatPrice
import se.zendeno.postcards.common.extensions.styleRange
import se.zendeno.postcards.common.extensions.tintNavigationIcon
import se.zendeno.postcards.discountsinfo.DiscountsInfoActivity
import se.zendeno.postcards.scrolling.observeScrolledToTop
import se.zendeno.postcards.repositories.OperationError
import se.zendeno.postcards.repositories.OperationState
import se.zendeno.postcards.ui.ProceedButton
import se.zendeno.postcards.ui.ProceedButtonState
import se.zendeno.postcards.ui.RevealSwipeCallback
import se.zendeno.postcards.ui.TextTransition
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.CoroutineFragment
import se.zendeno.postcards.util.DiscountViewSource

class CartFragment : CoroutineFragment(), CartView {

    /**
     * Set by the inject call in onAttach, which runs before onCreate hands it to
     * PresenterLifecycleManager. Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CartPresenter

    /**
     * Also set in onAttach. It is passed to the adapter on the adapter's first read, so the
     * adapter must not be touched before injection.
     */
    @Inject
    lateinit var picasso: Picasso

    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val cartItems: RecyclerView by findView(R.id.cart_items)
    private val priceContainer: View by findView(R.id.shopping_cart_price)
    private val totalPrice: TextView by findView(R.id.total_price)
    private val subPriceDetails: LinearLayout by findView(R.id.subprices)
    private val discountInfo: TextView by findView(R.id.discount_title)
    private val proceedToCheckout: ProceedButton by findView(R.id.proceed_to_checkout)
    private val priceDetails: View by findView(R.id.price_details)
    private val noPriceErrorText: TextView by findView(R.id.no_price_error_text)
    /**
     * Reset on each new view. The first showPriceDetails call after that sets prices without
     * animation, and later calls animate the change.
     */
    private var priceShown: Boolean = false

    /**
     * Built on first access and then kept for this fragment instance, so it is reused when the
     * view is recreated. NONE adds no locking, so it must be first read from a single thread.
     */
    private val adapter: CartAdapter by lazy(LazyThreadSafetyMode.NONE) { CartAdapter(actContext, picasso) }

    init {
        // Fades this fragment out when it is replaced, as when showPostcardDetail swaps in the
        // details screen.
        setExitTransition(Fade())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is keyed by this class's name. The lambda builds it from the parent
        // fragment, so a parent other than CartStepFragment fails with ClassCastException.
        RetainedComponentKt.getRetainedComponent(this, javaClass.name) {
            (parentFragment as CartStepFragment).parentComponent().cartBuilder().build()
        }.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the presenter injected by onAttach, which the fragment lifecycle guarantees has
        // run by now.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
        AnalyticsTracker.INSTANCE.trackNamedScreen(activity, "cart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the enter transition until showProducts posts startPostponedEnterTransition, so
        // the list has its items before the animation runs.
        postponeEnterTransition()
        priceShown = false
        toolbar.handleUpAsBack()
        toolbar.tintNavigationIcon(ColorStateList.valueOf(actContext.colorPrimary))
        discountInfo.setOnClickListener {
            AnalyticsTracker.INSTANCE.trackOpenDiscountsInfo(DiscountViewSource.CART)
            startActivity(DiscountsInfoActivity.createIntent(requireContext()))
        }
        proceedToCheckout.setOnClickListener {
            // RELOAD is set by showStatus after a retryable failure. A tap then repeats checkout
            // instead of placing an order with no prices.
            if (proceedToCheckout.state == ProceedButtonState.RELOAD) {
                presenter.checkout()
            } else {
                presenter.placeOrder()
            }
        }
        cartItems.setAdapter(adapter)
        cartItems.addItemDecoration(DividerDecoration(actContext, DividerDecoration.DEFAULT_DELEGATE).also { divider ->
            divider.setDividerColor(actContext.getThemeColor(R.attr.colorDivider))
            divider.setDrawOver(true)
            divider.setDividerSize(1f, TypedValue.COMPLEX_UNIT_DIP)
        })
        // When the amount of height taken up by the price area changes, adjust the list's
        // padding bottom to allow everything to be shown
        priceContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            cartItems.setPaddingBottomCompat((priceContainer.height + actContext.resources.dp2pxSize(16f)))
        }
        // Every row tap goes through openDetails, which only acts on product rows. The
        // add-postcard row instead sends the user back to the previous step through the parent.
        adapter.setDefaultClickListener(
            object : ItemClickListener<CartAdapter.CartViewHolder> {
                override fun onItemClicked(holder: CartAdapter.CartViewHolder) {
                    openDetails(holder)
                    if (holder is CartAdapter.CartViewHolder.AddPostcardViewHolder) {
                        (parentFragment as CartStepFragment).goBack()
                    }
                }
            }
        )
        adapter.setClickListenerForId(
            R.id.postcard,
            object : ItemClickListener<CartAdapter.CartViewHolder> {
                override fun onItemClicked(holder: CartAdapter.CartViewHolder) {
                    // A tap on the postcard view inside a recipient row opens that postcard's
                    // details, as a tap on the row does.
                    openDetails(holder)
                }
            }
        )
        // Swipe-to-remove shows a confirmation dialog. The product is removed only through the
        // presenter when the user confirms.
        ItemTouchHelper(object : RevealSwipeCallback(
            actContext,
            R.drawable.ic_24_remove_circle,
            actContext.colorOnSurface,
            actContext.colorSurface,
            actContext.colorError
        ) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (viewHolder is CartAdapter.CartViewHolder.ProductDetailViewHolder) {
                    MaterialAlertDialogBuilder(actContext)
                        .setTitle(R.string.cart_confirm_remove_item_title)
                        .setMessage(R.string.cart_confirm_remove_item_message)
                        .setPositiveButton(R.string.button_remove) { _, _ ->
                            presenter.removeProduct(viewHolder.product)
                        }
                        .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.cancel() }
                        .setOnCancelListener(DialogInterface.OnCancelListener {
                            // The negative button calls dialog.cancel, so both Cancel and
                            // dismissing the dialog land here. The row is rebound, which brings it
                            // back from its swiped-away position.
                            adapter.notifyItemChanged(viewHolder.adapterPosition)
                        })
                        .show()
                }
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Only product rows can be swiped, in both horizontal directions, and no row can
                // be dragged. The header and add-postcard rows get 0 and stay still.
                return if (viewHolder is CartAdapter.CartViewHolder.ProductDetailViewHolder) {
                    ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
                } else {
                    0
                }
            }

            // Returning false means a drag never reorders items. getMovementFlags already allows
            // no drag directions.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false
        }).attachToRecyclerView(cartItems)
        // The toolbar is flat while the list is at the top and gets 2dp of elevation once content
        // scrolls under it.
        observeScrolledToTop(cartItems) { isAtTop ->
            toolbar.elevation = if (isAtTop) 0f else actContext.resources.dp2px(2f)
        }
        // The button shows loading from view creation until showStatus reports the first result.
        proceedToCheckout.state = ProceedButtonState.LOADING
        proceedToCheckout.visibility = View.VISIBLE
    }

    /**
     * An empty cart leaves this step through the parent instead of showing an empty list.
     */
    override fun showEmptyCart() {
        (parentFragment as CartStepFragment).goBack()
    }

    override fun showProducts(products: List<Product>) {
        adapter.submitProducts(products)
        // Posting defers the start until after the current main-thread work, giving the list a
        // chance to lay out the submitted items first.
        view?.post { startPostponedEnterTransition() }
    }

    /**
     * Started shows loading and hides both the breakdown and the error text. Failed splits on
     * isRetryable: a retryable error shows the no-prices text with a RELOAD button, and any other
     * error shows its own message with a NORMAL button. Finished only resets the button, because
     * the breakdown comes back through showPriceDetails.
     */
    override fun showStatus(status: OperationState) {
        when (status) {
            OperationState.Started.instance -> {
                proceedToCheckout.state = ProceedButtonState.LOADING
                hideNoPriceError()
                priceDetails.visibility = View.GONE
            }
            is OperationState.Failed -> {
                if (status.error.isRetryable) {
                    showNoPrices()
                    proceedToCheckout.state = ProceedButtonState.RELOAD
                } else {
                    proceedToCheckout.state = ProceedButtonState.NORMAL
                    showNonRetryableError(status.error)
                }
                priceDetails.visibility = View.GONE
            }
            OperationState.Finished.instance -> {
                proceedToCheckout.state = ProceedButtonState.NORMAL
                proceedToCheckout.visibility = View.VISIBLE
            }
        }
    }

    override fun showPriceDetails(priceDetails: PriceDetails) {
        // Only an update to prices already on screen is animated. The sequence is a fade out, then
        // bounds and text changes together, then a fade in, at 150 ms each for 450 ms in total.
        // The RecyclerView is excluded so list rows are not animated.
        if (priceShown) {
            val transition = TransitionSet().apply {
                ordering = TransitionSet.ORDERING_SEQUENTIAL
                addTransition(Fade(Fade.OUT).setDuration(150))
                addTransition(
                    TransitionSet().apply {
                        ordering = TransitionSet.ORDERING_TOGETHER
                        setDuration(150)
                        // Bounds changes skip TextViews and text changes cover only TextViews, so
                        // each view is animated by exactly one of the two.
                        addTransition(
                            ChangeBounds().excludeTarget(TextView::class.java, true)
                        )
                        addTransition(
                            TextTransition().addTarget(TextView::class.java)
                        )
                    }
                )
                addTransition(Fade(Fade.IN).setDuration(150))
            }.excludeTarget(RecyclerView::class.java, true)
            TransitionManager.beginDelayedTransition(view as ViewGroup, transition)
        }

        priceShown = true
        // A missing total is shown as "-" inside the same currency string, so the total line is
        // never blank.
        val formattedPrice = priceDetails.totalPrice?.formatPrice() ?: "-"
        val priceWithCurrency = getString(
            R.string.price_with_currency,
            formattedPrice,
            priceDetails.currency
        )
        // The styled range starts just after the first occurrence of the formatted number and runs
        // to the end, covering whatever the format places after it. For example, if the resource
        // yields "120 kr" for "120", the range is 3 to 6.
        totalPrice.text = priceWithCurrency.styleRange(
            priceWithCurrency.indexOf(formattedPrice) + formattedPrice.length,
            priceWithCurrency.length
        )

        // The total text above updates on every call, but the discount link and breakdown change
        // only once the status is Finished. A finished result with a null total shows the
        // no-prices text in place of the breakdown.
        if (priceDetails.status == OperationState.Finished.instance) {
            discountInfo.visibility = View.VISIBLE
            if (priceDetails.totalPrice == null) {
                showNoPrices()
                this.priceDetails.visibility = View.GONE
            } else {
                hideNoPriceError()
                this.priceDetails.visibility = View.VISIBLE
                showPriceDetailItems(priceDetails)
            }
        }
    }

    override fun showMissingRecipientsError() {
        // Passing null as the OK listener makes the button just dismiss the dialog.
        MaterialAlertDialogBuilder(actContext)
            .setTitle(R.string.cart_missing_recipients_error_title)
            .setMessage(R.string.cart_missing_recipients_error_message)
            .setPositiveButton(R.string.button_ok, null)
            .show()
    }

    /**
     * Any other holder type is ignored. The postcard image view becomes the shared element for the
     * transition into the details screen.
     */
    private fun openDetails(holder: CartAdapter.CartViewHolder) {
        if (holder is CartAdapter.CartViewHolder.ProductDetailViewHolder) {
            AnalyticsTracker.INSTANCE.trackOpenCartProductDetails()
            (parentFragment as CartStepFragment).showPostcardDetail(
                holder.product.uuid,
                holder.postcardImageHolder.postcardImage
            )
        }
    }

    /**
     * Existing rows are reused. Extra rows are removed from the front and missing ones are
     * inflated and appended, then every index is rewritten. With 5 rows and 3 sub-prices, two are
     * removed and rows 0 to 2 are filled. With 1 row and 3 sub-prices, two are added.
     */
    private fun showPriceDetailItems(priceDetails: PriceDetails) {
        while (subPriceDetails.childCount > priceDetails.subPrices.size) {
            subPriceDetails.removeViewAt(0)
        }
        priceDetails.subPrices.forEachIndexed { i, price ->
            val itemView = subPriceDetails.getChildAt(i) ?: subPriceDetails.inflate2(R.layout.layout_price_detail_item).also {
                subPriceDetails.addView(it)
            }
            // A quantity of 0 shows the bare title. Any other quantity is inserted next to the
            // title through cart_price_name.
            itemView.findViewById<TextView>(R.id.price_title).text = if (price.quantity == 0) {
                getString(price.titleResource)
            } else {
                getString(
                    R.string.cart_price_name,
                    getString(price.titleResource),
                    price.quantity
                )
            }
            itemView.findViewById<TextView>(R.id.price).text = getString(
                R.string.price_with_currency,
                price.price.formatPrice(),
                priceDetails.currency
            )
        }
    }

    private fun hideNoPriceError() {
        noPriceErrorText.visibility = View.GONE
    }

    private fun showNoPrices() {
        noPriceErrorText.visibility = View.VISIBLE
        noPriceErrorText.setText(R.string.cart_no_prices)
    }

    /**
     * Only MISSING_RECIPIENTS maps to a message. FAILURE throws IllegalArgumentException, so
     * showStatus must send FAILURE down its retryable branch.
     */
    private fun showNonRetryableError(error: OperationError) {
        noPriceErrorText.visibility = View.VISIBLE
        noPriceErrorText.setText(
            when (error) {
                OperationError.MISSING_RECIPIENTS -> R.string.cart_missing_recipients
                OperationError.FAILURE -> throw IllegalArgumentException(
                    "OperationError.FAILURE is retryable, should not be passed to showNonRetryable"
                )
            }
        )
    }
}
