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
import c.t.a0
import c.t.b0
import c.t.f0
import c.t.i_2
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.squareup.picasso.Picasso
import toolkit.ui.support.di.retained.retainedComponent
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

    lateinit var component: CartRouter
    @Inject lateinit var presenter: CartPresenter
    @Inject lateinit var picasso: Picasso

    /**
     * The adapter needs a context and the injected Picasso, so first access must come after
     * onAttach. It is only touched from the main thread, which is why no synchronization is used.
     */
    private val adapter: ProductDetailsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductDetailsAdapter(
                context = requireContext(),
                picasso = picasso,
                preDraw = {
                    // Resume the postponed enter transition once the list has been laid out
                    view?.doOnPreDraw {
                        // Runs once the view's next pre-draw happens after the adapter reports
                        // content, so the shared elements are measured before the transition
                        // starts.
                        startPostponedEnterTransition()
                    }
                }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built once and retained. It needs the UUID that newInstance puts into the arguments. The
        // parent must be a CartStepFragment, or the cast throws.
        component = retainedComponent {
            (parentFragment as CartStepFragment).parentComponent.router()
                    .setCartId(arguments!!.getSerializable(KEY_CARD_UUID) as UUID)
                    .build()
        }.apply {
            // Attaching injects presenter and picasso. That has to happen here, before onCreate
            // hands the presenter to manageLifecycleOf.
            attach(this@CartDetailsFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackNamedScreen(activity, "cart_product_details")

        // Binds the presenter to this fragment's lifecycle. Needs the injection from onAttach.
        manageLifecycleOf(this, presenter, this)

        addBackPressedCallback {
            // Back is delegated to the parent step fragment instead of popping this fragment
            // directly.
            val parent = parentFragment as CartStepFragment
            parent.goBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_cart_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setTitle(R.string.checkout_details_title)
        toolbar.handleUpAsBack()
        toolbar.tintNavigationIcon(ColorStateList.valueOf(requireContext().getColorPrimary()))

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Recycler view
        recyclerView.i(DividerDecoration(requireContext(), DividerDecoration.Config()).apply {
            dividerColor(requireContext().getThemeColor(R.attr.colorDivider))
            hasTopDivider(true)
            dividerSize(1.0f, 1)
            startInset(16.0f, 1)
            endInset(16.0f, 1)
        })

        recyclerView.adapter = adapter

        // click listeners
        adapter.setOnChildClickListener(R.id.product_details_image_front) {
            val holder = it as ProductDetailsAdapter.Holder
            // A blank front is not editable, so taps on it are ignored.
            if (holder is ProductDetailsAdapter.Holder.ImageHolder && !holder.item.isBlankFront) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), holder.item.cardId, extent = PostcardFlowExtent.EDIT_FRONT),
                        REQUEST_FRONT_EDIT
                )
            }
        }
        adapter.setOnChildClickListener(R.id.product_details_image_back) {
            val holder = it as ProductDetailsAdapter.Holder
            if (holder is ProductDetailsAdapter.Holder.ImageHolder) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), holder.item.cardId, extent = PostcardFlowExtent.EDIT_BACK_GREETINGS),
                        REQUEST_BACK_EDIT
                )
            }
        }
        adapter.setOnItemClickListener {
            val holder = it as ProductDetailsAdapter.Holder
            if (holder is ProductDetailsAdapter.Holder.SizeHolder) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), adapter.state().item!!.cardId, extent = PostcardFlowExtent.SELECT_SIZE),
                        REQUEST_SIZE_EDIT
                )
            } else if (holder is ProductDetailsAdapter.Holder.RecipientsHolder) {
                startActivityForResult(
                        CreatePostcardFlowActivity.createIntent(requireContext(), adapter.state().item!!.cardId, extent = PostcardFlowExtent.EDIT_RECIPIENTS),
                        REQUEST_SIZE_EDIT
                )
            } else if (holder is ProductDetailsAdapter.Holder.RemoveHolder) {
                d.c.a.b.r.b_2(requireContext())
                        .C(R.string.cart_confirm_remove_item_title)
                        .v(R.string.cart_confirm_remove_item_message)
                        .A(R.string.button_remove) { _, _ ->
                            presenter.onCheckout()
                            // After the confirmed removal, this screen is left as if back were
                            // pressed.
                            activity?.onBackPressed()
                        }
                        .x(R.string.button_cancel, null)
                        .o()
            }
        }
    }

    override fun showProductDetails(productDetails: ProductDetails) {
        adapter.setProductDetails(productDetails)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only react when we have changed something in edit
        if (requestCode == REQUEST_SIZE_EDIT && resultCode == Activity.RESULT_OK) {
            adapter.reload()
        }
        // Called after our own handling, so the list reload is not skipped when the superclass
        // reacts to the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val KEY_CARD_UUID = "card_uuid"
        private const val REQUEST_SIZE_EDIT = 1
        private const val REQUEST_FRONT_EDIT = 1
        private const val REQUEST_BACK_EDIT = 1

        private fun createTransitions(): b0 {
            return f0().apply {
                B0(a0().z(R.id.details_root, true)
                        .z(R.id.toolbar, true)
                        .z(R.id.product_details_button_front, true)
                        .z(R.id.product_details_button_back, true)
                        .z(R.id.product_details_image_front, true)
                        .z(R.id.product_details_image_back, true))

                B0(i_2()
                        .c(R.id.toolbar)
                        .c(R.id.product_details_button_front)
                        .c(R.id.product_details_button_back)
                        .c(R.id.details_root)
                        .c(R.id.product_details_image_back)
                )
            }
        }

        fun newInstance(postcardId: UUID): CartDetailsFragment {
            return CartDetailsFragment().apply {
                arguments = Bundle().apply {
                    // The card id is read back in onAttach when the retained component is first
                    // created.
                    putSerializable(KEY_CARD_UUID, postcardId)
                }

                enterTransition = createTransitions()
                // Shared-element transition for the card images, set before postponing so it runs
                // once layout resumes it.
                sharedElementEnterTransition = f0().apply {
                    K0(0)
                    B0(c.t.d_2())
                    B0(c.t.h_2())
                    B0(c.t.e_2())
                }
                // Postponed here and resumed only from the adapter's preDraw callback. If the list
                // is never laid out, the enter transition stays postponed.
                postponeEnterTransition()
            }
        }
    }
}
