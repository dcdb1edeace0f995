/*
 * Shows the editable postcard backside under a toolbar with next, undo and redo items, above a
 * draggable bottom sheet that holds the recipients list. onAttach builds or reuses a retained
 * BacksideOverview component and binds this fragment to its recipients list. onCreateView then
 * injects that component's postcard listener into the backside view, so the component must exist
 * before inflation. The presenter drives the screen through the BacksideOverviewView callbacks.
 * Navigation and greeting editing are forwarded to the parent, which must be a
 * BacksideEditFragment or the casts throw.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.support.RetainedComponentKt
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.setupMenu
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.addBackPressedCallback
import se.zendeno.postcards.common.extensions.setCoordinatorBehavior
import se.zendeno.postcards.common.extensions.setEnabledWithTint
import se.zendeno.postcards.common.extensions.windowBounds
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment
import se.zendeno.postcards.createpostcardflow.backsideedit.parentComponent
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation.BacksideOverviewPresenterContract
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation.BacksideOverviewView
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListFragment
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsProvider
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideView
import se.zendeno.postcards.createpostcardflow.transition.BacksideTransitionState
import se.zendeno.postcards.ui.BottomSheetBehavior
import se.zendeno.postcards.ui.RoundedTopBackgroundDrawable
import se.zendeno.postcards.util.CoroutineFragment

internal class BacksideOverviewFragment : CoroutineFragment(), BacksideOverviewView,
    RecipientsProvider<BacksideOverview>, BottomSheetBehavior.Callback {

    /**
     * Set in onAttach; reading it through getComponent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: BacksideOverview

    private val container: ViewGroup by this.findView(R.id.container)
    private val toolbar: Toolbar by this.findView(R.id.toolbar)
    private val progressBar: ProgressBar by this.findView(R.id.toolbar_progress)
    private val bottomSheet: View by this.findView(R.id.bottom_sheet)
    private val grabber: View by this.findView(R.id.grabber)
    private val backsideContainer: ViewGroup by this.findView(R.id.backside_container)
    private val backsideView: EditableBacksideView by this.findView(R.id.backside)
    private val addGreetingsText: View by this.findView(R.id.add_greetings)

    /**
     * Built on first use without synchronisation, so it is only touched from the main thread;
     * requireActivity makes it throw if first used while detached.
     */
    internal val bottomSheetBehavior: BacksideOverviewBottomSheetBehavior by lazy(LazyThreadSafetyMode.NONE) {
        BacksideOverviewBottomSheetBehavior(requireActivity())
    }

    /**
     * While true, the next item no longer asks the presenter to bind decorations, and back presses
     * are swallowed.
     */
    var greetingsValidated = false

    /**
     * Built once per fragment instance and reused on every show; OK only closes it.
     */
    private val addRecipientDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(requireActivity()).run {
            setTitle(R.string.edit_backside_overview_add_recipient_title)
            setMessage(R.string.edit_backside_overview_add_recipient_description)
            setPositiveButton(R.string.button_ok, null)
            create()
        }
    }

    /**
     * Cancel just closes the dialog; Continue proceeds without a greeting by forwarding to the
     * parent through showDecorations.
     */
    private val missingGreetingDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(requireActivity()).run {
            setTitle(R.string.edit_backside_missing_greeting_title)
            setMessage(R.string.edit_backside_missing_greeting_description)
            setNegativeButton(R.string.button_cancel, null)
            setPositiveButton(R.string.button_continue) { _, _ -> showDecorations() }
            create()
        }
    }

    override fun getComponent(): BacksideOverview {
        return component
    }

    @Inject
    lateinit var presenter: BacksideOverviewPresenterContract

    @Inject
    lateinit var picasso: Picasso

    /**
     * Moves the flow on by asking the parent to call back its presenter; a different parent type
     * makes the cast throw ClassCastException.
     */
    override fun showDecorations() {
        (parentFragment as BacksideEditFragment).callPresenterBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The first access here builds a dialog even if it was never shown, since both are lazy.
        addRecipientDialog.dismiss()
        missingGreetingDialog.dismiss()
    }

    override fun showSelectionRequired() {
        addRecipientDialog.show()
    }

    override fun showDecorationsRequired() {
        missingGreetingDialog.show()
    }

    override fun setStampName(stampUrl: String) {
        backsideView.loadStamp(stampUrl, picasso)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.handleUpAsBack()
        // The lambda returns true for every click, including ids outside the three handled ones.
        toolbar.setupMenu(R.menu.menu_next_undo_redo) {
            when (it.itemId) {
                R.id.menu_next -> if (!greetingsValidated) presenter.bindDecorations()
                R.id.menu_redo -> (parentFragment as BacksideEditFragment).requestPresenterDone()
                R.id.menu_undo -> (parentFragment as BacksideEditFragment).requestPresenterSkip()
            }
            true
        }
        // Opens the greeting editor, passing true when the holder has no decorations yet.
        backsideView.decorationsHolderView.setOnClickListener {
            (parentFragment as BacksideEditFragment).showEditGreetings(
                !backsideView.decorationsHolderView.hasDecorations
            )
        }
        bottomSheet.setCoordinatorBehavior(bottomSheetBehavior)
        bottomSheet.background = RoundedTopBackgroundDrawable(requireActivity())
        // The recipients list is a child declared in the layout; a null lookup makes the cast
        // throw.
        val toolbarManager =
            childFragmentManager.findFragmentById(R.id.recipients_fragment) as RecipientsListFragment
        // Both this fragment and the list receive the sheet's slide updates.
        bottomSheetBehavior.addCallback(this)
        bottomSheetBehavior.addCallback(toolbarManager)
        backsideView.addRecipientsView.setOnClickListener {
            toolbarManager.openAddRecipient()
        }
    }

    /**
     * Fades the grabber as the sheet opens: slideOffset 0 gives alpha 1, 0.5 gives 0.5, and 1
     * hides it. Updates are skipped when no view exists.
     */
    override fun onBottomSheetCollapseDistanceChanged(collapseDistance: Int, slideOffset: Float) {
        view?.let {
            grabber.alpha = 1f - slideOffset
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reuses a component retained under this class name, creating one from the parent
        // component only if none exists. It then binds this fragment as the recipients provider on
        // every attach.
        component = RetainedComponentKt.getRetainedComponent(this, BacksideOverview::class.java.name) {
            parentComponent().backsideOverviewBuilder.create()
        }.also { it.bindRecipientsList(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle, so it has to be injected by the time
        // onCreate runs.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
        // Back is only forwarded while the greetings are not validated and the sheet is not expanded
        addBackPressedCallback {
            if (!greetingsValidated && bottomSheetBehavior.currentState != BottomSheetBehavior.State.EXPANDED) {
                (parentFragment as BacksideEditFragment).navigateBack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater
        .inflate(R.layout.fragment_backside_overview, container, false)
        .apply {
            // Uses getComponent, which is why onAttach has to run before the view is inflated.
            findViewById<EditableBacksideView>(R.id.backside).injectInto(
                getComponent().postcardComponentProvider.listener
            )
        }

    override fun setDecorationsVisible(visible: Boolean) {
        // Passing true hides the add-greeting hint and false shows it.
        addGreetingsText.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun setUndoRedoEnabled(undo: Boolean, redo: Boolean) {
        // findItem returns null before the menu is inflated, and the safe calls then skip that
        // item.
        toolbar.menu.findItem(R.id.menu_undo)?.setEnabledWithTint(requireActivity(), undo)
        toolbar.menu.findItem(R.id.menu_redo)?.setEnabledWithTint(requireActivity(), redo)
    }

    /**
     * Captures the views and values a transition animates. The progress fraction is progress over
     * max, so 40 of 100 gives 0.4. A max of zero yields NaN or infinity rather than throwing.
     */
    internal fun createBacksideViewState(): BacksideTransitionState {
        return BacksideTransitionState(
            container,
            toolbar,
            progressBar,
            progressBar.progress.toFloat() / progressBar.max,
            backsideContainer,
            backsideView,
            bottomSheet,
            backsideView.windowBounds()
        )
    }
}
