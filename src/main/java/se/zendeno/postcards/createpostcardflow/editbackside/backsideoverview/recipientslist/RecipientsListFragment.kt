/*
 * Shows the postcard's recipients in a RecyclerView inside a parent fragment. Row taps, edit-pen
 * taps and swipes go to an injected RecipientsPresenter, and the presenter sends results back
 * through the RecipientsView methods. The dependency component is fetched from the parent in
 * onAttach, so the presenter is injected before onCreate binds it. Under RecipientsFragment the
 * header views are hidden and swipe-to-delete is not installed; elsewhere the chevron follows the
 * bottom sheet's slide offset. A swiped row's position waits in pendingPosition until a dialog
 * deletes it, or cancels and redraws the row.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.RetainedComponentKt
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.ResourcesKt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.getColorError
import se.zendeno.postcards.common.extensions.getColorOnError
import se.zendeno.postcards.common.extensions.getColorPrimary
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.BacksideOverviewFragment
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListAdapter.RecipientsViewHolder
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListAdapter.RecipientsViewHolder.RecipientViewHolder
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.AddRecipientFragment
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsPresenter
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsView
import se.zendeno.postcards.createpostcardflow.recipients.RecipientsFragment
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.ui.BottomSheetBehavior
import se.zendeno.postcards.ui.RevealSwipeCallback
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.CoroutineFragment
import se.zendeno.postcards.util.RecipientSource

class RecipientsListFragment :
    CoroutineFragment(),
    RecipientsView,
    AddRecipientFragment.Callback,
    BottomSheetBehavior.Callback {

    @Inject
    lateinit var presenter: RecipientsPresenter

    private val chevron: View by findView(R.id.chevron)
    private val title: TextView by findView(R.id.title)
    private val divider: View by findView(R.id.divider)
    private val addRecipient: View by findView(R.id.add_recipient)
    private val recipientsList: RecyclerView by findView(R.id.recipients_list)

    lateinit var component: RecipientsListComponent
    private lateinit var adapter: RecipientsListAdapter
    /**
     * Adapter position of the swiped row awaiting confirmation, or -1 for none. ItemTouchHelper
     * leaves a swiped row moved aside until the adapter rebinds it, so the cancel listeners use
     * this position to call notifyItemChanged and bring the row back.
     */
    private var pendingPosition: Int = -1
    /**
     * Holds the most recent confirmation dialog. The negative buttons cancel it, which fires the
     * restoring cancel listener, and onDestroyView dismisses it.
     */
    private var dialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The lambda builds a component from the parent's component only when the retained store
        // has none under this class name. The parent must implement RecipientsProvider, or this
        // cast throws ClassCastException.
        component = RetainedComponentKt.getRetainedComponent(this, RecipientsListComponent::class.java.name) {
            (parentFragment as RecipientsProvider<*>).component.componentBuilder.create()
        }.also { it.inject(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recipients_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound once per fragment: inside the overview this view is rebuilt when the greeting
        // editor closes, and onActivityCreated runs again. The presenter first uses the view on start.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null parent makes this a no-op. Under RecipientsFragment the chevron is GONE, so it
        // cannot be tapped.
        chevron.setOnClickListener { (parentFragment as BacksideOverviewFragment?)?.bottomSheetBehavior?.moveToState(BottomSheetBehavior.State.PEEK) }

        addRecipient.setOnClickListener { openAddRecipient() }

        recipientsList.layoutManager = LinearLayoutManager(requireContext())
        adapter = RecipientsListAdapter(requireContext(), parentFragment is RecipientsFragment)
        // A tap on a recipient row toggles whether that recipient is selected. A tap on the
        // add-new row opens the same add dialog as the addRecipient button.
        adapter.setDefaultClickListener { holder ->
            holder as RecipientsViewHolder
            when (holder) {
                is RecipientsViewHolder.RecipientViewHolder -> {
                    // Picking a recipient that is not yet selected counts as adding one from history
                    if (!holder.recipient.selected) {
                        AnalyticsTracker.INSTANCE.trackAddRecipient(RecipientSource.HISTORY)
                    }
                    presenter.toggleRecipient(holder.recipient.recipient)
                }
                is RecipientsViewHolder.AddNewViewHolder -> openAddRecipient()
                else -> Unit
            }
        }
        // Only the edit pen of a recipient row reacts. It opens AddRecipientFragment prefilled
        // with that recipient.
        adapter.setClickListenerForId(R.id.edit_pen) { holder ->
            holder as RecipientsViewHolder
            when (holder) {
                is RecipientsViewHolder.RecipientViewHolder -> showEditRecipientDialog(holder)
                else -> Unit
            }
        }
        recipientsList.adapter = adapter

        setupSwipeToDelete()

        // Only the bottom-sheet header views are hidden here. The list and the addRecipient button
        // stay visible.
        val isRecipientsFragment = parentFragment is RecipientsFragment
        if (isRecipientsFragment) {
            listOf(chevron, title, divider).forEach { it.visibility = View.GONE }
        }
    }

    private fun setupSwipeToDelete() {
        if (parentFragment is RecipientsFragment) {
            return
        }
        val context = requireContext()
        // The RevealSwipeCallback gets the trash icon, three theme colours and a 16dp size
        // converted to pixels.
        ItemTouchHelper(
            object : RevealSwipeCallback(
                context,
                R.drawable.ic_24_trashbin,
                getColorPrimary(context),
                getColorOnError(context),
                getColorError(context),
                ResourcesKt.dp2pxSize(context.resources, 16f)
            ) {
                // A full swipe never deletes on its own; it stores the row position and asks for
                // confirmation. The positive button dismisses the dialog rather than cancelling
                // it, so pendingPosition stays set in case the presenter follows up with
                // showRemoveConfirmation. The recipient's id must be non-null, or the !! throws.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    if (viewHolder is RecipientViewHolder) {
                        pendingPosition = viewHolder.adapterPosition
                        dialog =
                            MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.add_recipient_delete_title)
                                .setMessage(R.string.add_recipient_delete_description)
                                .setPositiveButton(R.string.button_delete) { _, _ ->
                                    presenter.removeRecipient(viewHolder.recipient.recipient.id!!)
                                }.setNegativeButton(R.string.button_cancel) { _, _ ->
                                    dialog?.cancel()
                                }.setOnCancelListener {
                                    // Runs for the Cancel button and for back or outside-touch
                                    // cancellation. It redraws the swiped row back into place.
                                    if (pendingPosition != -1) {
                                        adapter.notifyItemChanged(pendingPosition)
                                        pendingPosition = -1
                                    }
                                }.create()
                        dialog?.show()
                    }
                }

                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Only recipient rows can be swiped, in either horizontal direction. Other
                    // rows, such as the add-new row, get no movement flags, and drag is never
                    // enabled.
                    return if (viewHolder is RecipientViewHolder) {
                        ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
                    } else {
                        0
                    }
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean = false
            }
        ).attachToRecyclerView(recipientsList)
    }

    private fun showEditRecipientDialog(item: RecipientViewHolder) {
        AddRecipientFragment.newInstance(item.recipient.recipient)
            .show(childFragmentManager, "AddRecipientFragment")
    }

    /**
     * Dismissing here keeps an open dialog from outliving the view whose adapter its listeners
     * touch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
    }

    /**
     * After a successful save, the new address becomes selected. After a failed save, the
     * presenter deletes that address id.
     */
    override fun onRecipientSaved(recipientAddressId: Long) = presenter.selectAddedRecipient(recipientAddressId)

    override fun onRecipientSaveFailed(recipientAddressId: Long) = presenter.deleteRecipient(recipientAddressId)

    /**
     * The addRecipient button shows only when both lists are empty. For example, no selected and
     * no saved recipients shows it, while one saved recipient hides it.
     */
    override fun showRecipients(selectedRecipients: List<Recipient>, savedRecipients: List<Recipient>) {
        adapter.updateRecipients(selectedRecipients, savedRecipients)
        val noRecipients = savedRecipients.isEmpty() && selectedRecipients.isEmpty()
        addRecipient.isVisible = noRecipients
    }

    override fun updateRecipientCount(selectedRecipientsCount: Int) {
        // Zero selected recipients gives the plain title. Otherwise the count picks the plural
        // form and is also formatted in, so 3 yields the form for three containing "3".
        if (selectedRecipientsCount == 0) {
            title.text = getString(R.string.recipients_list_title)
        } else {
            title.text = resources.getQuantityString(
                R.plurals.recipients_list_title_with_amount,
                selectedRecipientsCount,
                selectedRecipientsCount
            )
        }
    }

    /**
     * A second confirmation for removing a recipient the presenter reports as used.
     * pendingPosition still holds the row swiped for the first dialog, so cancelling here restores
     * that row.
     */
    override fun showRemoveConfirmation(recipientAddressId: Long) {
        dialog = MaterialAlertDialogBuilder(requireContext()).setMessage(R.string.recipients_confirm_delete_used_recipient)
            .setPositiveButton(R.string.button_delete) { _, _ ->
                presenter.deleteRecipient(recipientAddressId)
                // The deleted row will disappear, so the position is cleared and no later cancel
                // redraws a stale index.
                pendingPosition = -1
            }
            .setNegativeButton(R.string.button_cancel) { _, _ ->
                dialog?.cancel()
            }
            .setOnCancelListener {
                if (pendingPosition != -1) {
                    adapter.notifyItemChanged(pendingPosition)
                    pendingPosition = -1
                }
            }
            .show()
    }

    /**
     * Shares its tag with the edit dialog and opens an empty AddRecipientFragment. Results return
     * through onRecipientSaved or onRecipientSaveFailed.
     */
    fun openAddRecipient() {
        AddRecipientFragment.newInstance()
            .show(childFragmentManager, "AddRecipientFragment")
    }

    override fun onBottomSheetCollapseDistanceChanged(collapseDistance: Int, slideOffset: Float) {
        // view?.run skips updates that arrive while no view exists, since the view fields are
        // looked up from it.
        view?.run {
            // Maps the top half of the slide to full opacity: 0.5 gives 0, 0.75 gives 0.5, and 1
            // gives 1. Offsets below 0.5 are clamped to 0.
            chevron.alpha = ((slideOffset - 0.5f) / (0.5f)).coerceIn(0f, 1f)
            // Clickable at any positive offset, even while alpha is still 0.
            chevron.isClickable = slideOffset > 0
        }
    }
}
