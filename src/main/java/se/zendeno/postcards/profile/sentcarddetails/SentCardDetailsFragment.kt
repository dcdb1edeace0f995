/*
 * Displays one sent postcard's details through a presenter and lets the user delete the card or
 * reuse it in the create-postcard flow. onAttach builds a component from the postcard UUID
 * argument and injects the presenter and Picasso. onCreate passes the presenter and this view to
 * manageLifecycleOf, and onViewCreated wires the toolbar, list and button to presenter calls. The
 * presenter answers through the SentCardDetailsView methods, which fill the adapter, show errors
 * or finish the activity.
 */
package se.zendeno.postcards.profile.sentcarddetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.recycler.notify.DividerDecoration
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.tintMenuItems
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import java.util.UUID
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.common.extensions.getColorPrimary
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity
import se.zendeno.postcards.extensions.scrolledToTopListener
import se.zendeno.postcards.product.ProductDetails
import se.zendeno.postcards.product.ProductDetailsAdapter
import se.zendeno.postcards.profile.sentcarddetails.mvp.SentCardDetailsPresenterContract
import se.zendeno.postcards.profile.sentcarddetails.mvp.SentCardDetailsView
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.CoroutineFragment
import se.zendeno.postcards.util.ErrorMessageMapper

class SentCardDetailsFragment : CoroutineFragment(), SentCardDetailsView {

    /**
     * Set in onAttach, so reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var presenterComponent: SentCardDetailsComponent
    @Inject lateinit var presenter: SentCardDetailsPresenterContract
    @Inject lateinit var picasso: Picasso

    private val toolbar by findView<Toolbar>(R.id.toolbar)
    private val recyclerView by findView<RecyclerView>(R.id.recycler_view)
    private val reuseCardButton by findView<View>(R.id.sent_card_details_bottom_button)

    /**
     * Created when onViewCreated assigns it, after picasso is injected. Each time the adapter
     * calls the listener, it waits for the next pre-draw of the fragment's view and then starts
     * the activity's postponed enter transition. If the view is already gone, nothing happens.
     */
    private val adapterLazy by lazy(LazyThreadSafetyMode.NONE) {
        ProductDetailsAdapter(
                context = requireContext(),
                picasso = picasso,
                listener = {
                    view?.let {
                        OneShotPreDrawListener.add(it) {
                            activity?.supportStartPostponedEnterTransition()
                        }
                    }
                }
        )
    }

    companion object {

        private const val KEY_POSTCARD_ID = "ProductDetailsFragment:postcardId"

        /**
         * The UUID is kept in the arguments so it survives recreation, and onAttach reads it back
         * under the same key.
         */
        fun newInstance(uuid: UUID) = SentCardDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_POSTCARD_ID, uuid)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setTitle(R.string.sent_card_details_title)
        toolbar.handleUpAsBack()
        toolbar.inflateMenu(R.menu.menu_delete)
        toolbar.menu.tintMenuItems(ColorStateList.valueOf(requireContext().getColorPrimary()))
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_delete -> {
                    // Asks for confirmation using the plural message for a count of one. Only the
                    // positive button calls presenter.deleteCard; cancel just closes the dialog.
                    MaterialAlertDialogBuilder(requireContext())
                            .setMessage(resources.getQuantityString(R.plurals.delete_cards_confirmation_message, 1, 1))
                            .setPositiveButton(R.string.button_delete) { _, _ ->
                                presenter.deleteCard()
                            }
                            .setNegativeButton(R.string.button_cancel, null)
                            .show()
                    // Returning true marks the delete item as handled; any other item ID returns
                    // false.
                    true
                }
                else -> false
            }
        }

        recyclerView.adapter = adapterLazy

        // The cast assumes the RecyclerView still uses a SimpleItemAnimator, as the default
        // animator is. Turning change animations off stops updated items from being animated when
        // they change.
        val itemAnimator = recyclerView.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Dividers are drawn over the items in the theme's colorDivider, with start and end
        // insets.
        val dividerDecoration = DividerDecoration(
                requireContext(),
                DividerDecoration.FixedDividerDelegate(0)
        )
        dividerDecoration.setDividerColor(requireContext().getThemeColor(R.attr.colorDivider))
        dividerDecoration.setDrawOver(true)
        dividerDecoration.setDividerSize(1f, 1)
        dividerDecoration.setStartInset(16f, 1)
        dividerDecoration.setEndInset(16f, 1)
        recyclerView.addItemDecoration(dividerDecoration)

        // The toolbar stays flat while the list is at the top and gains 2dp of elevation once the
        // list scrolls.
        recyclerView.scrolledToTopListener { atTop ->
            toolbar.elevation = if (atTop) 0f else requireContext().resources.dp2px(2f)
        }

        reuseCardButton.setOnClickListener { presenter.reuseCard() }
    }

    override fun onReuseSentCard(uuid: UUID, productId: String?) {
        AnalyticsTracker.INSTANCE.trackReuseSentCard(uuid)
        // Request code 123 is matched in onActivityResult, so a successful reuse flow also closes
        // this screen.
        startActivityForResult(CreatePostcardFlowActivity.createIntent(requireContext(), uuid, productId), 123)
    }

    override fun showError(e: Throwable) {
        // The snackbar is only shown while the view exists; an error that arrives after the view
        // is destroyed is dropped.
        view?.let { view ->
            Snackbar.make(
                    view,
                    ErrorMessageMapper.INSTANCE.getErrorDescription(requireContext(), e),
                    Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun showDetails(productDetails: ProductDetails) {
        adapterLazy.setProductDetails(productDetails)
        // The reuse button is hidden when the details have no front image URL.
        reuseCardButton.visibility =
                if (productDetails.frontImageUrl == null) View.GONE else View.VISIBLE
    }

    override fun finishAfterDelete() {
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the reuse request finishes the activity; every result still goes
        // on to super.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Requires the arguments set by newInstance; without them, the !! throws.
        val postcardId = arguments!!.getSerializable(KEY_POSTCARD_ID) as UUID

        presenterComponent = SentCardDetailsComponentImpl
                .builder()
                .postcardId(postcardId)
                .appComponent(context.appComponent())
                .build()

        // Injecting here makes presenter and picasso available before onCreate and onViewCreated
        // use them.
        presenterComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageLifecycleOf(presenter, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_sent_card_details, container, false)
}
