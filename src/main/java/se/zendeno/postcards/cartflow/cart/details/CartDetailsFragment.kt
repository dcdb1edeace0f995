/*
 * Shows the product details of one cart item in a list and sends taps on its rows into the
 * postcard editing flow. On attach it gets a component from getRetainedComponent, keyed by the
 * class name and built from the parent CartStepFragment's graph with the cart UUID from the
 * arguments, then calls attach on it before onCreate uses the injected presenter. The presenter
 * pushes data through showProductDetails into the adapter. Once the list is laid out, the
 * adapter's listener resumes the enter transition that newInstance postponed. An instance must
 * come from newInstance, because onAttach reads the UUID argument with a non-null assertion.
 */
package se.zendeno.postcards.cartflow.cart.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.squareup.picasso.Picasso
import app.support.RetainedComponentKt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.recycler.notify.DividerDecoration
import se.zendeno.postcards.cartflow.cart.CartStepFragment
import se.zendeno.postcards.cartflow.cart.details2.CartPresenter
import se.zendeno.postcards.cartflow.cart.details2.CartView
import se.zendeno.postcards.cartflow.parentComponent
import se.zendeno.postcards.common.extensions.addBackPressedCallback
import se.zendeno.postcards.common.extensions.getColorPrimary
import se.zendeno.postcards.common.extensions.tintNavigationIcon
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent
import se.zendeno.postcards.product.ProductDetails
import se.zendeno.postcards.product.ProductDetailsAdapter
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.CoroutineFragment
import se.brarafen.riktigavykort.R
import java.util.UUID
import javax.inject.Inject

class CartDetailsFragment : CoroutineFragment(), CartView {

    private val toolbar by findView<Toolbar>(R.id.toolbar)
    private val recyclerView by findView<RecyclerView>(R.id.recycler_view)

    /**
     * Set in onAttach rather than injected; it supplies the CartPresenter and Picasso fields
     * below.
     */
    lateinit var component: CartRouter
    @Inject lateinit var presenter: CartPresenter
    @Inject lateinit var picasso: Picasso

    /**
     * Created on first access, which happens in onViewCreated, after onAttach has filled picasso;
     * touching it earlier would throw on the uninitialized lateinit.
     */
    private val adapter: ProductDetailsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductDetailsAdapter(
                context = requireContext(),
                picasso = picasso,
                listener = {
                    // Resume the postponed enter transition once the list has been laid out
                    view?.doOnPreDraw {
                        // Waiting for the next pre-draw lets the rows be measured before the
                        // transition runs; if the view is already gone, the safe call skips this
                        // and the transition is not resumed here.
                        startPostponedEnterTransition()
                    }
                }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory lambda casts parentFragment to CartStepFragment and reads the UUID with
        // arguments!!, so a fragment with another parent or without arguments throws here.
        component = RetainedComponentKt.getRetainedComponent(this, javaClass.name) {
            (parentFragment as CartStepFragment).parentComponent().cartItemBuilder()
                    .setCartId(arguments!!.getSerializable(KEY_CARD_UUID) as UUID)
                    .build()
        }.apply {
            // Runs on every attach, so the presenter and picasso are set before onCreate and
            // onViewCreated read them.
            attach(this@CartDetailsFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.INSTANCE.trackNamedScreen(activity, "cart_product_details")

        manageLifecycleOf(presenter, this)

        // Back presses go to the parent's back stack, so this step returns to the previous cart
        // screen instead of leaving the activity.
        addBackPressedCallback {
            val parent = parentFragment as CartStepFragment
            parent.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_cart_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setTitle(R.string.checkout_details_title)
        toolbar.handleUpAsBack()
        // The navigation icon gets the primary color as a single-state tint, so it has the same
        // color in every state.
        toolbar.tintNavigationIcon(ColorStateList.valueOf(requireContext().getColorPrimary()))

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Recycler view
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), DividerDecoration.DEFAULT_DELEGATE).apply {
            setDividerColor(requireContext().getThemeColor(R.attr.colorDivider))
            // Dividers are drawn above the item views, 1 unit thick and inset 16 at both ends.
            setDrawOver(true)
            setDividerSize(1.0f, 1)
            setStartInset(16.0f, 1)
            setEndInset(16.0f, 1)
        })

        recyclerView.adapter = adapter

        // click listeners
        adapter.addClickListener(R.id.product_details_image_front) {
            // The front of a premade postcard cannot be edited, so taps on it do nothing; any
            // other postcard opens the flow at its front editor.
            val holder = it as ProductDetailsAdapter.ProductDetailsViewHolder
            if (holder is ProductDetailsAdapter.ProductDetailsViewHolder.PostcardViewHolder && !holder.postcard.isPremade) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), holder.postcard.uuid, flowExtent = PostcardFlowExtent.EDIT_FRONT),
                        REQUEST_FRONT_EDIT
                )
            }
        }
        adapter.addClickListener(R.id.product_details_image_back) {
            val holder = it as ProductDetailsAdapter.ProductDetailsViewHolder
            // Unlike the front, the back greeting can be edited on every postcard row.
            if (holder is ProductDetailsAdapter.ProductDetailsViewHolder.PostcardViewHolder) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), holder.postcard.uuid, flowExtent = PostcardFlowExtent.EDIT_BACK_GREETINGS),
                        REQUEST_BACK_EDIT
                )
            }
        }
        adapter.setOnItemClickListener {
            val holder = it as ProductDetailsAdapter.ProductDetailsViewHolder
            // Both branches read the UUID from the adapter's current ItemList, so a tap before
            // showProductDetails has run would throw on the cast or the !! assertion.
            if (holder is ProductDetailsAdapter.ProductDetailsViewHolder.DetailsViewHolder) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), (adapter.currentItems() as ProductDetailsAdapter.ItemList).productDetails!!.uuid, flowExtent = PostcardFlowExtent.SELECT_SIZE),
                        REQUEST_SIZE_EDIT
                )
            } else if (holder is ProductDetailsAdapter.ProductDetailsViewHolder.RecipientTitleViewHolder) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), (adapter.currentItems() as ProductDetailsAdapter.ItemList).productDetails!!.uuid, flowExtent = PostcardFlowExtent.EDIT_RECIPIENTS),
                        REQUEST_SIZE_EDIT
                )
            } else if (holder is ProductDetailsAdapter.ProductDetailsViewHolder.RemoveCardViewHolder) {
                // Only the positive button acts: it calls presenter.onCheckout and then triggers
                // the activity's back navigation; cancel just closes the dialog.
                MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.cart_confirm_remove_item_title)
                        .setMessage(R.string.cart_confirm_remove_item_message)
                        .setPositiveButton(R.string.button_remove) { _, _ ->
                            presenter.onCheckout()
                            activity?.onBackPressed()
                        }
                        .setNegativeButton(R.string.button_cancel, null)
                        .show()
            }
        }
    }

    /**
     * Called by the presenter; it replaces the adapter's content and, through the adapter's
     * listener, leads to the postponed transition being resumed.
     */
    override fun showProductDetails(productDetails: ProductDetails) {
        adapter.setProductDetails(productDetails)
    }

    /**
     * Only requestCode REQUEST_SIZE_EDIT with RESULT_OK refreshes the postcard rows; a cancelled
     * edit leaves the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only react when we have changed something in edit
        if (requestCode == REQUEST_SIZE_EDIT && resultCode == Activity.RESULT_OK) {
            adapter.notifyPostcardItemsChanged()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the UUID that onAttach reads back.
         */
        private const val KEY_CARD_UUID = "card_uuid"
        private const val REQUEST_SIZE_EDIT = 1
        private const val REQUEST_FRONT_EDIT = 1
        private const val REQUEST_BACK_EDIT = 1

        /**
         * The Slide moves every view except the root, the toolbar, both buttons and both images,
         * while the Fade covers the toolbar, both buttons, the root and the back image.
         */
        private fun createTransitions(): Transition {
            return TransitionSet().apply {
                addTransition(Slide().excludeTarget(R.id.details_root, true)
                        .excludeTarget(R.id.toolbar, true)
                        .excludeTarget(R.id.product_details_button_front, true)
                        .excludeTarget(R.id.product_details_button_back, true)
                        .excludeTarget(R.id.product_details_image_front, true)
                        .excludeTarget(R.id.product_details_image_back, true))

                addTransition(Fade()
                        .addTarget(R.id.toolbar)
                        .addTarget(R.id.product_details_button_front)
                        .addTarget(R.id.product_details_button_back)
                        .addTarget(R.id.details_root)
                        .addTarget(R.id.product_details_image_back)
                )
            }
        }

        /**
         * Storing the UUID in the arguments keeps it in the fragment's arguments Bundle, where
         * onAttach reads it.
         */
        fun newInstance(postcardId: UUID): CartDetailsFragment {
            return CartDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_CARD_UUID, postcardId)
                }

                enterTransition = createTransitions()
                sharedElementEnterTransition = TransitionSet().apply {
                    // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the bounds, transform and
                    // clip changes animate at the same time rather than one after another.
                    setOrdering(0)
                    addTransition(ChangeBounds())
                    addTransition(ChangeTransform())
                    addTransition(ChangeClipBounds())
                }
                // The enter transition stays postponed until the adapter's listener calls
                // startPostponedEnterTransition after the list's first pre-draw.
                postponeEnterTransition()
            }
        }
    }
}
