/*
 * Hosts the greeting editor for a postcard backside: an editable backside preview, a layer that
 * transforms decorations, and a bottom sheet holding tool fragments such as stickers. The
 * component is built in onAttach, and the presenter is then tied to the lifecycle in onCreate.
 * After that, the view is inflated with the backside wired to a listener from the component.
 * Decoration gestures, removals and the reset confirmation go to the presenter. The sheet's
 * reported state decides whether decorations may be transformed. The text editor opens as a child
 * dialog from the add-text button, from a tap on a text decoration, or once on first display when
 * the arguments ask for it.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.addBackPressedCallback
import se.zendeno.postcards.common.extensions.setCoordinatorBehavior
import app.resources.di.FragmentComponents
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment
import se.zendeno.postcards.createpostcardflow.backsideedit.parentComponent
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter.EditGreetingsPresenter
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter.EditGreetingsView
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text.EditBacksideTextEditorFragment
import se.zendeno.postcards.createpostcardflow.editors.stickers.StickersToolFragment
import se.zendeno.postcards.createpostcardflow.editors.emoji.Editor
import se.zendeno.postcards.createpostcardflow.editors.texteditor.BaseTextEditorFragment
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideView
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.ui.BottomSheetBehavior
import se.zendeno.postcards.ui.BottomSheetBehavior.State.COLLAPSED
import se.zendeno.postcards.ui.BottomSheetBehavior.State.PEEK
import se.zendeno.postcards.ui.DecorationTransformationView
import se.zendeno.postcards.ui.RoundedTopBackgroundDrawable
import se.zendeno.postcards.util.CoroutineFragment
import java.util.UUID
import javax.inject.Inject

internal class EditGreetingsFragment : CoroutineFragment(),
    EditGreetingsView,
    BaseTextEditorFragment.TransitionHost,
    DecorationTransformationView.Callback,
    StickersToolFragment.StickersToolParent,
    BottomSheetBehavior.Callback {

    companion object Factory {

        /**
         * Key of a boolean argument that opens the text editor once; both code paths that read it
         * remove it afterwards, so it does not fire again for the same arguments.
         */
        private const val ARG_GO_DIRECT_INTO_TEXT_EDITOR = "EditGreetingsFragment:go_direct_into_text_editor"

        /**
         * @param isEditingExistingGreeting If the screen should go directly into the text editor.
         */
        fun newInstance(isEditingExistingGreeting: Boolean): EditGreetingsFragment {
            val args = Bundle()
            // Kept in the arguments bundle, so the flag survives recreation of the fragment until
            // it is consumed.
            args.putBoolean(ARG_GO_DIRECT_INTO_TEXT_EDITOR, isEditingExistingGreeting)

            return EditGreetingsFragment().apply { arguments = args }
        }
    }

    @Inject
    lateinit var presenter: EditGreetingsPresenter
    /**
     * Assigned in onViewCreated; the back-press callback from onCreate reads it, so it relies on
     * the view having been created first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior

    private val decorationTransformationView: DecorationTransformationView by findView(R.id.decoration_transformation_view)
    private val backside: EditableBacksideView by findView(R.id.backside)
    private val bottomSheet: View by findView(R.id.bottom_sheet)
    private val addTextButton: View by findView(R.id.add_text)
    private val addStickerButton: View by findView(R.id.add_sticker)
    private val doneButton: View by findView(R.id.done_editing)
    private val resetGreetingButton: View by findView(R.id.reset_greeting)

    /**
     * Built on first access with requireContext, so it must only be touched while attached; it is
     * reached only from view callbacks here, which is why NONE is used.
     */
    private val resetDialog: AlertDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.edit_greetings_reset_dialog_title)
            .setMessage(R.string.edit_greetings_reset_dialog_message)
            .setPositiveButton(R.string.edit_greetings_reset_dialog_reset) { _, _ -> presenter.onResetConfirmed() }
            .setNegativeButton(R.string.button_cancel, null)
            .create()
    }

    /**
     * Set in onAttach; read by onCreateView and by child fragments through parentComponent.
     */
    lateinit var component: EditGreetingsComponent
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Running this in onAttach makes the presenter and component available before onCreate and
        // onCreateView use them.
        injectDependencies()
    }

    private fun injectDependencies() {
        // Obtains the component through the shrunk component helper library
        component = FragmentComponents.getComponent(this) {
            parentComponent()
                .editGreetingsBuilder
                .build()
        }.apply { inject(this@EditGreetingsFragment) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit_greetings, container, false).apply {
            // The listener comes from the component, so injection must have happened before this
            // inflation.
            findViewById<EditableBacksideView>(R.id.backside).injectInto(component.backsideBuilder.listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)

        (sharedElementEnterTransition as? Transition)?.addListener(object : TransitionListenerAdapter() {
            // With a shared-element enter transition, opening the text editor waits until the
            // transition ends.
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)

                val args = arguments
                // isAdded skips the auto-open if the fragment was removed while the transition
                // ran.
                if (args != null && args.getBoolean(ARG_GO_DIRECT_INTO_TEXT_EDITOR) && isAdded) {
                    showTextEditor()
                    arguments?.remove(ARG_GO_DIRECT_INTO_TEXT_EDITOR)
                }
            }
        })

        addBackPressedCallback {
            // Nothing here collapses the sheet: an expanded sheet simply swallows the back press,
            // and any other state passes it to the parent fragment.
            if (bottomSheetBehavior.currentState == BottomSheetBehavior.State.EXPANDED) {
                // Do nothing
            } else {
                (parentFragment as BacksideEditFragment).handleBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backside.postcardRightSideInfo.visibility = View.GONE

        decorationTransformationView.run {
            callback = this@EditGreetingsFragment
            guidelineSnapping = DecorationTransformationView.GuidelineSnapping.FULL
        }

        // A new behavior is made for each created view; the callback and the states set below
        // apply to this instance.
        bottomSheetBehavior = EditGreetingsBottomSheetBehavior(requireContext())
        bottomSheet.setCoordinatorBehavior(bottomSheetBehavior)
        bottomSheet.background = RoundedTopBackgroundDrawable(requireContext())

        addTextButton.setOnClickListener { showTextEditor() }

        addStickerButton.setOnClickListener {
            // Replacing only when the stickers tool is not already shown avoids recreating it; the
            // sheet is moved to PEEK either way.
            if (childFragmentManager.findFragmentById(R.id.tool_container) !is StickersToolFragment) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.tool_container, StickersToolFragment())
                    .commit()
            }
            bottomSheetBehavior.moveToState(PEEK)
        }

        bottomSheetBehavior.moveToState(COLLAPSED)
        // Registered after the initial COLLAPSED move, so state changes from then on reach
        // onBottomSheetStateReached.
        bottomSheetBehavior.addCallback(this)

        doneButton.setOnClickListener {
            (parentFragment as BacksideEditFragment).handleBackPressed()
        }

        resetGreetingButton.setOnClickListener {
            resetDialog.show()
        }

        // Without a shared-element transition there is no end event, so the one-time auto-open
        // happens here instead of in the listener from onCreate.
        if (sharedElementEnterTransition == null) {
            val args = arguments
            if (args != null && args.getBoolean(ARG_GO_DIRECT_INTO_TEXT_EDITOR)) {
                showTextEditor()
                arguments?.remove(ARG_GO_DIRECT_INTO_TEXT_EDITOR)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog from staying on screen after the view it belongs to is
        // gone.
        resetDialog.dismiss()
    }

    override fun onBottomSheetStateReached(state: BottomSheetBehavior.State) {
        // The sheet may report a state when there is no view, and the transformation view belongs
        // to that view, so the update is skipped.
        if (view != null) {
            decorationTransformationView.allowDecorationTransformations =
                state == PEEK || state == COLLAPSED
        }
    }

    /**
     * The backside is hidden while the text editor animates in or out, and is shown again when
     * each animation ends.
     */
    override fun onEnterAnimationStart() {
        backside.alpha = 0F
    }

    override fun onEnterAnimationEnd() {
        backside.alpha = 1F
    }

    override fun onExitAnimationStart() {
        backside.alpha = 0F
    }

    override fun onExitAnimationEnd() {
        backside.alpha = 1F
    }

    override fun setLoading(visible: Boolean) {
        resetGreetingButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDecorationEditStarted(decoration: Decoration) {
        // The decoration is marked as being edited before the presenter receives its current
        // values.
        presenter.markEditing(decoration)
        presenter.updateDecoration(decoration)
    }

    override fun onDecorationTransformed(
        decorationUuid: UUID,
        offsetX: Float,
        offsetY: Float,
        scale: Float,
        angleDegrees: Float
    ) {
        presenter.transformDecoration(decorationUuid, offsetX, offsetY, scale, angleDegrees)
    }

    /**
     * Passes whether the backside already holds decorations, plus the optional decoration to
     * select, and shows the editor under a fixed tag in the child manager.
     */
    private fun showTextEditor(selectedDecoration: UUID? = null) {
        EditBacksideTextEditorFragment.newInstance(
            backside.decorationsHolderView.hasDecorations,
            selectedDecoration
        ).show(childFragmentManager, "EditBacksideTextEditorFragment")
    }

    override fun onDecorationRemoved(decorationUuid: UUID) {
        presenter.removeDecoration(decorationUuid)
    }

    override fun onTextDecorationTapped(decorationUuid: UUID) {
        showTextEditor(decorationUuid)
    }

    override fun onTextEditorClosed() {
    }

    override fun editorComponent(): Editor.EditorComponent {
        return component.editorsBuilder
    }

    /**
     * Computed on each read from the backside's position on screen; for example, a backside at
     * (40, 300) sized 1000 by 700 gives Rect(40, 300, 1040, 1000).
     */
    override val sourceRect: Rect get() {
        val rect = Rect()
        val backsideLocation = IntArray(2)
        backside.getLocationOnScreen(backsideLocation)
        rect.set(
            /* left = */ backsideLocation[0],
            /* top = */ backsideLocation[1],
            /* right = */ backsideLocation[0] + backside.width,
            /* bottom = */ backsideLocation[1] + backside.height
        )
        return rect
    }

    override fun onEmojiPicked() {
        // The presenter is told first; moving the sheet to COLLAPSED then lets transformations
        // resume through the state callback once that state is reported.
        presenter.onCollapseRequested()
        bottomSheetBehavior.moveToState(COLLAPSED)
    }
}
