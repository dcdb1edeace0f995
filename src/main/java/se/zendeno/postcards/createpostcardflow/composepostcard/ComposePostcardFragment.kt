/*
 * Runs the compose-postcard step. In onAttach it injects its presenter from a component, in
 * onCreate it ties that presenter to its lifecycle, and in onViewCreated it wires the toolbar menu
 * and three format image buttons to presenter calls. The presenter updates the screen through
 * showFormat, setButtonsEnabled and showContinueWarnings. An image-picker child fragment sits in a
 * bottom sheet whose behavior is created in onViewCreated. The back-press callback uses that
 * behavior, so it relies on onViewCreated having run first.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.setupMenu
import app.resources.di.FragmentComponents
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.addBackPressedCallback
import se.zendeno.postcards.common.extensions.setCoordinatorBehavior
import se.zendeno.postcards.common.extensions.setEnabledWithTint
import se.zendeno.postcards.createpostcardflow.goBack
import se.zendeno.postcards.createpostcardflow.parentComponent
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageFragment
import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ComposePostcardContentView
import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ComposePostcardView
import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ContinueWarning
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.ui.ImageStates
import se.zendeno.postcards.util.CoroutineFragment

class ComposePostcardFragment : CoroutineFragment(), ComposePostcardContentView {

	/**
	 * Assigned once in onAttach and readable from outside afterwards; the private setter keeps
	 * every assignment inside this class.
	 */
	lateinit var component: ComposePostcardComponent
		private set

	@Inject lateinit var presenter: ComposePostcardView

	private val toolbar by findView<Toolbar>(R.id.toolbar)
	private val format32 by findView<ImageView>(R.id.format_3_2)
	private val format23 by findView<ImageView>(R.id.format_2_3)
	private val format11 by findView<ImageView>(R.id.format_1_1)

	private lateinit var bottomSheetBehavior: SelectImageBottomSheetBehavior

	@StringRes
	private fun ContinueWarning.title() = when(this) {
		ContinueWarning.MISSING_IMAGE -> R.string.warning_no_image_selected_title
		ContinueWarning.IMAGE_TOO_LOW_RES -> R.string.warning_low_res_image_selected_title
	}

	@StringRes
	private fun ContinueWarning.description() = when(this) {
		ContinueWarning.MISSING_IMAGE -> R.string.warning_no_image_selected_description
		ContinueWarning.IMAGE_TOO_LOW_RES -> R.string.warning_low_res_image_selected_description
	}

	/**
	 * For warnings {A, B}, B's dialog opens first, Continue on it opens A, and Continue on A calls
	 * onContinueClicked. Cancel on any dialog ends the chain. An empty set leaves dialog null, so
	 * nothing is shown and the presenter is not called.
	 */
	override fun showContinueWarnings(warnings: Set<ContinueWarning>) {
		var dialog: AlertDialog? = null
		// Dialogs are chained: the last one built is shown first, and continuing
		// opens the one built before it until the first reaches the presenter.
		for (warning in warnings) {
			// Copied into a val on each pass so that each button's lambda keeps the dialog built
			// before it, not the later value of the reassigned var.
			val previousDialog = dialog
			dialog = MaterialAlertDialogBuilder(requireContext())
					.setTitle(warning.title())
					.setMessage(warning.description())
					.setPositiveButton(R.string.button_continue) { _, _ ->
						if (previousDialog == null) {
							presenter.onContinueClicked()
						} else {
							previousDialog.show()
						}
					}
					.setNegativeButton(R.string.button_cancel, null)
					.create()
		}
		dialog?.show()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		component = FragmentComponents.getComponent(this) {
			parentComponent()
					.composePostcardComponent
					.component
		}
		// Injecting here in onAttach means presenter is set before onCreate reads it.
		component.inject(this@ComposePostcardFragment)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		manageLifecycleOf(presenter, this)

		// Back first tries to collapse the image sheet to its peek height. The flow steps back
		// only when collapseToPeek returns false.
		addBackPressedCallback {
			if (!bottomSheetBehavior.collapseToPeek()) {
				goBack()
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_step_compose_postcard, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		toolbar.handleUpAsBack()
		toolbar.setupMenu(R.menu.menu_next_undo_redo) {
			when (it.itemId) {
				R.id.menu_next -> presenter.onBackClicked()
				R.id.menu_redo -> presenter.onEditClicked()
				R.id.menu_undo -> presenter.onSaveClicked()
			}
			// Returning true marks every menu click as handled, including ids not matched above.
			true
		}

		// Each format button reports its format to the presenter and then asks it to show that
		// format.
		format32.setOnClickListener {
			PostcardFormat.RECTANGULAR_LANDSCAPE.also {
				presenter.onFormatSelected(it)
				presenter.showFormat(it)
			}
		}
		format23.setOnClickListener {
			PostcardFormat.RECTANGULAR_PORTRAIT.also {
				presenter.onFormatSelected(it)
				presenter.showFormat(it)
			}
		}
		format11.setOnClickListener {
			PostcardFormat.SQUARE.also {
				presenter.onFormatSelected(it)
				presenter.showFormat(it)
			}
		}

		// The cast assumes the layout places a SelectImageFragment under id select_image; view!!
		// assumes that child's view already exists at this point.
		val selectImageFragment = childFragmentManager.findFragmentById(R.id.select_image) as SelectImageFragment
		bottomSheetBehavior = SelectImageBottomSheetBehavior(requireContext()).apply {
			// The child fragment is registered as a callback so it is told about sheet state
			// changes.
			addCallback(selectImageFragment)
		}
		selectImageFragment.view!!.setCoordinatorBehavior(bottomSheetBehavior)
	}

	override fun setButtonsEnabled(undoEnabled: Boolean, redoEnabled: Boolean) {

		// A missing menu item is skipped through ?. rather than throwing.
		toolbar.menu.findItem(R.id.menu_undo)?.setEnabledWithTint(requireContext(), undoEnabled)
		toolbar.menu.findItem(R.id.menu_redo)?.setEnabledWithTint(requireContext(), redoEnabled)
	}

	override fun showFormat(format: PostcardFormat) {
		// Exactly one of the three buttons gets the checked state. Passing true merges that state
		// set into the image's drawable state.
		when (format) {
			PostcardFormat.RECTANGULAR_LANDSCAPE -> {
				format32.setImageState(ImageStates.getCheckedStateSet(), true)
				format23.setImageState(ImageStates.getUncheckedStateSet(), true)
				format11.setImageState(ImageStates.getUncheckedStateSet(), true)
			}
			PostcardFormat.RECTANGULAR_PORTRAIT -> {
				format32.setImageState(ImageStates.getUncheckedStateSet(), true)
				format23.setImageState(ImageStates.getCheckedStateSet(), true)
				format11.setImageState(ImageStates.getUncheckedStateSet(), true)
			}
			PostcardFormat.SQUARE -> {
				format32.setImageState(ImageStates.getUncheckedStateSet(), true)
				format23.setImageState(ImageStates.getUncheckedStateSet(), true)
				format11.setImageState(ImageStates.getCheckedStateSet(), true)
			}
		}
	}
}
