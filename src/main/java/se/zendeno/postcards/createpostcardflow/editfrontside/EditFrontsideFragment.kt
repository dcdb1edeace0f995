/*
 * Runs the front-side editing step of the postcard flow. It shows a postcard preview with a layer
 * of movable decorations, a toolbar with next, undo and redo, and a bottom sheet whose tool
 * container switches between custom frame, frames, stickers and rotation fragments; text is edited
 * in a separate dialog. Taps and decoration gestures go to the injected presenter, which answers
 * through the FrontsideToolsView methods to toggle undo/redo, progress, the menu hint and the text
 * tab. The component is fetched and injected in onAttach before onCreateView and onActivityCreated
 * use it. Bottom sheet state changes set tab highlights, gate decoration transforms and are passed
 * on to the current tool fragment.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView as bindView
import com.melsanor.apputils.appcompat.ui.setupMenu
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import app.support.RetainedComponentKt.getRetainedComponent
import java.util.UUID
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.addBackPressedCallback
import se.zendeno.postcards.common.extensions.setCoordinatorBehavior
import se.zendeno.postcards.common.extensions.windowBounds
import se.zendeno.postcards.common.extensions.setEnabledWithTint
import se.zendeno.postcards.createpostcardflow.parentComponent as createPostcardFlowComponent
import se.zendeno.postcards.createpostcardflow.editfrontside.presenter.FrontsideToolsView
import se.zendeno.postcards.createpostcardflow.editfrontside.presenter.FrontsideView
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.text.FrontTextEditorFragment
import se.zendeno.postcards.createpostcardflow.editfrontside.customframe.CustomFrameFragment
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.EditFrontsideToolFramesFragment
import se.zendeno.postcards.createpostcardflow.editfrontside.adjust.RotationFragment
import se.zendeno.postcards.createpostcardflow.editors.stickers.StickersToolFragment
import se.zendeno.postcards.createpostcardflow.editors.texteditor.BaseTextEditorFragment
import se.zendeno.postcards.createpostcardflow.goBack
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardView
import se.zendeno.postcards.createpostcardflow.transition.DecorationTransformationParams
import se.zendeno.postcards.createpostcardflow.transition.PostcardTransformationProvider
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.FlagHolder
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.ui.BottomSheetBehavior
import se.zendeno.postcards.ui.DecorationTransformationView
import se.zendeno.postcards.ui.ImageStates
import se.zendeno.postcards.ui.RoundedTopBackgroundDrawable
import se.zendeno.postcards.util.CoroutineFragment

/**
 * Implements many callback interfaces so the bottom sheet, the decoration layer and the child tool
 * and editor fragments can all report to this one fragment.
 */
class EditFrontsideFragment : CoroutineFragment(),
        FrontsideToolsView,
        BottomSheetBehavior.Callback,
        DecorationTransformationView.Callback,
        BaseTextEditorFragment.TransitionHost,
        StickersToolFragment.StickersToolParent,
        EditFrontsideToolFramesFragment.FramesToolParent,
        PostcardTransformationProvider,
        FrontsideToolsListener {

    /**
     * Bound by delegate to ids in fragment_step_edit_frontside, so these views should only be read
     * while the fragment's view exists.
     */
    private val decorationTransformationView: DecorationTransformationView by bindView(R.id.decoration_transformation_view)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val progressBar: ProgressBar by bindView(R.id.toolbar_progress)
    private val postcardContainer: ViewGroup by bindView(R.id.postcard_container)
    private val userVisiblePostcardView: UserVisiblePostcardView by bindView(R.id.postcard_holder)
    private val bottomSheet: View by bindView(R.id.bottom_sheet)
    private val tools: View by bindView(R.id.tools)
    private val customFrameToolTab: ImageView by bindView(R.id.tab_custom_frame)
    private val frameToolTab: ImageView by bindView(R.id.tab_frames)
    private val stickerToolTab: ImageView by bindView(R.id.tab_add_sticker)
    private val adjustToolTab: ImageView by bindView(R.id.tab_adjust)
    private val textToolTab: ImageView by bindView(R.id.tab_add_text)
    private val toolsHint: View by bindView(R.id.tools_hint)

    /**
     * While true, the next item does nothing, back presses neither move the sheet nor leave the
     * step, and the transformation view is disabled.
     */
    private var decorationsLocked = false

    val isDecorationsLocked: Boolean
        get() = decorationsLocked

    @Inject
    lateinit var presenter: FrontsideView

    /**
     * Set when the text tab opens the editor, so the next onEnterAnimationStart collapses the
     * sheet once and then clears it.
     */
    private var awaitingTextEditor: Boolean = false

    /**
     * NONE skips locking, so this should be read from one thread only; the first read needs an
     * attached context because of requireContext().
     */
    private val toolsBottomSheetBehavior: FrontsideToolsBottomSheetBehavior by lazy(LazyThreadSafetyMode.NONE) {
        FrontsideToolsBottomSheetBehavior(requireContext())
    }

    /**
     * Assigned in onAttach; onCreateView, editorComponent and presenter injection all depend on
     * that having happened first.
     */
    lateinit var component: FrontsideComponent

    /**
     * Editing on the postcard itself is the inverse of tool visibility: shown tools turn it off.
     */
    override fun setToolsVisible(isVisible: Boolean) {
        userVisiblePostcardView.editingEnabled = !isVisible
    }

    /**
     * Only EXPANDED drops back to PEEK; PEEK and COLLAPSED are left unchanged.
     */
    fun collapseToolsSheetIfExpanded() {
        if (toolsBottomSheetBehavior.currentState == BottomSheetBehavior.State.EXPANDED) {
            setToolsSheetState(BottomSheetBehavior.State.PEEK)
        }
    }

    /**
     * Only true has an effect, retitling the next item to the done string; false leaves whatever
     * title is already there.
     */
    override fun setSaveEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            toolbar.menu.findItem(R.id.menu_next).setTitle(R.string.button_done)
        }
    }

    /**
     * Picking a frame also clears the current decoration selection and shrinks an expanded sheet.
     */
    override fun onFramesChosen() {
        presenter.clearSelection()
        collapseToolsSheetIfExpanded()
    }

    /**
     * While categories are shown, the sheet behavior blocks touches so they are not taken as
     * drags.
     */
    override fun setCategoriesVisible(isVisible: Boolean) {
        toolsBottomSheetBehavior.setTouchBlocked(isVisible)
    }

    /**
     * Screen-space bounds of the preview. Example: at screen position (40, 200) with size 600×400
     * it returns Rect(40, 200, 640, 600).
     */
    override val sourceRect: Rect get() {
        val rect = Rect()
        val location = IntArray(2)
        userVisiblePostcardView.getLocationOnScreen(location)
        rect.set(location[0],
                location[1],
                location[0] + userVisiblePostcardView.width,
                location[1] + userVisiblePostcardView.height)
        return rect
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removals, transforms and text taps on decorations are reported back through the Callback
        // methods below.
        decorationTransformationView.callback = this

        toolbar.handleUpAsBack()
        // The lambda returns true for every item, so all menu clicks count as handled.
        toolbar.setupMenu(R.menu.menu_next_undo_redo) {
            when (it.itemId) {
                R.id.menu_next -> {
                    // The next item reaches the presenter only when decorations are unlocked.
                    if (!isDecorationsLocked) {
                        presenter.hideLoading()
                    }
                }
                R.id.menu_undo -> {
                    // Undo and redo change presenter state; an open custom frame tool is refreshed
                    // afterwards so its controls match.
                    presenter.undo()
                    (childFragmentManager.findFragmentById(R.id.tool_container) as? CustomFrameFragment)?.refresh()
                }
                R.id.menu_redo -> {
                    presenter.redo()
                    (childFragmentManager.findFragmentById(R.id.tool_container) as? CustomFrameFragment)?.refresh()
                }
            }
            return@setupMenu true
        }

        // The behavior is attached to the sheet before this fragment registers as its callback.
        bottomSheet.setCoordinatorBehavior(toolsBottomSheetBehavior)
        RoundedTopBackgroundDrawable(requireContext()).let { bottomSheet.background = it }

        // State and distance events come back to this fragment, which updates tabs and then relays
        // them to the current tool.
        toolsBottomSheetBehavior.addCallback(this)

        // Same pattern for every container tab: tapping the tab of the tool already shown toggles
        // the sheet between PEEK and COLLAPSED and ignores other states; tapping another tab
        // clears selection, moves the sheet to PEEK, fades in that tool and refreshes the tabs.
        customFrameToolTab.setOnClickListener {
            if (childFragmentManager.findFragmentById(R.id.tool_container) is CustomFrameFragment) {
                when (toolsBottomSheetBehavior.currentState) {
                    BottomSheetBehavior.State.PEEK -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.COLLAPSED)
                    }
                    BottomSheetBehavior.State.COLLAPSED -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                    }
                    else -> {}
                }
            } else {
                presenter.clearSelection()
                if (toolsBottomSheetBehavior.currentState != BottomSheetBehavior.State.PEEK) {
                    toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                }
                childFragmentManager.beginTransaction()
                        .replace(R.id.tool_container, CustomFrameFragment())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit()
                updateToolTabStates()
            }
        }

        // Frames tab; see the custom frame tab for the toggle and switch rules.
        frameToolTab.setOnClickListener {
            if (childFragmentManager.findFragmentById(R.id.tool_container) is EditFrontsideToolFramesFragment) {
                when (toolsBottomSheetBehavior.currentState) {
                    BottomSheetBehavior.State.PEEK -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.COLLAPSED)
                    }
                    BottomSheetBehavior.State.COLLAPSED -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                    }
                    else -> {}
                }
            } else {
                presenter.clearSelection()
                if (toolsBottomSheetBehavior.currentState != BottomSheetBehavior.State.PEEK) {
                    toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                }
                childFragmentManager.beginTransaction()
                        .replace(R.id.tool_container, EditFrontsideToolFramesFragment())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit()
                updateToolTabStates()
            }
        }

        // Stickers tab; the same steps are reused by setTextToolEnabled when text is turned off.
        stickerToolTab.setOnClickListener {
            if (childFragmentManager.findFragmentById(R.id.tool_container) is StickersToolFragment) {
                when (toolsBottomSheetBehavior.currentState) {
                    BottomSheetBehavior.State.PEEK -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.COLLAPSED)
                    }
                    BottomSheetBehavior.State.COLLAPSED -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                    }
                    else -> {}
                }
            } else {
                presenter.clearSelection()
                if (toolsBottomSheetBehavior.currentState != BottomSheetBehavior.State.PEEK) {
                    toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                }
                childFragmentManager.beginTransaction()
                        .replace(R.id.tool_container, StickersToolFragment())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit()
                updateToolTabStates()
            }
        }

        // Adjust tab, which shows the rotation tool.
        adjustToolTab.setOnClickListener {
            if (childFragmentManager.findFragmentById(R.id.tool_container) is RotationFragment) {
                when (toolsBottomSheetBehavior.currentState) {
                    BottomSheetBehavior.State.PEEK -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.COLLAPSED)
                    }
                    BottomSheetBehavior.State.COLLAPSED -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                    }
                    else -> {}
                }
            } else {
                presenter.clearSelection()
                if (toolsBottomSheetBehavior.currentState != BottomSheetBehavior.State.PEEK) {
                    toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                }
                // commitNow makes the rotation tool current before updateToolTabStates reads the
                // container, so its tab highlight and grid reflect it in the same click.
                childFragmentManager.beginTransaction()
                        .replace(R.id.tool_container, RotationFragment())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitNow()
                updateToolTabStates()
            }
        }

        textToolTab.setOnClickListener {
            // Text opens a dialog instead of swapping the tool container, so the current tool and
            // sheet state stay as they were.
            FrontTextEditorFragment.newInstance().show(childFragmentManager, "EditFrontsideTextEditorFragment")
            val imm = requireContext().getSystemService(InputMethodManager::class.java)
            // SHOW_FORCED asks for the keyboard at once so typing can start as the editor appears.
            imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
            awaitingTextEditor = true
        }

        userVisiblePostcardView.setShowBleed(FlagHolder(false).flag)
    }

    /**
     * When disabled, performs the stickers-tab steps: toggles PEEK and COLLAPSED if stickers are
     * already shown, otherwise switches to the sticker tool. In both cases the text tab is then
     * hidden.
     */
    override fun setTextToolEnabled(enabled: Boolean) {
        if (!enabled) {
            if (childFragmentManager.findFragmentById(R.id.tool_container) is StickersToolFragment) {
                when (toolsBottomSheetBehavior.currentState) {
                    BottomSheetBehavior.State.PEEK -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.COLLAPSED)
                    }
                    BottomSheetBehavior.State.COLLAPSED -> {
                        toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                    }
                    else -> {}
                }
            } else {
                presenter.clearSelection()
                if (toolsBottomSheetBehavior.currentState != BottomSheetBehavior.State.PEEK) {
                    toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.PEEK)
                }
                childFragmentManager.beginTransaction()
                        .replace(R.id.tool_container, StickersToolFragment())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit()
                updateToolTabStates()
            }
        }

        // GONE removes the text tab from the layout, so the remaining tabs take its space.
        textToolTab.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * The lock state also enables or disables the transformation view, stopping gestures on
     * decorations.
     */
    fun setDecorationsLocked(isLocked: Boolean) {
        decorationsLocked = isLocked
        decorationTransformationView.isEnabled = !isDecorationsLocked
    }

    /**
     * The flags set enabled state and tint rather than visibility; safe calls skip items not found
     * in the menu.
     */
    override fun setLayerVisibility(undoVisible: Boolean, redoVisible: Boolean) {
        toolbar.menu.findItem(R.id.menu_undo)?.setEnabledWithTint(requireContext(), undoVisible)
        toolbar.menu.findItem(R.id.menu_redo)?.setEnabledWithTint(requireContext(), redoVisible)
    }

    /**
     * Child editor fragments get their dependencies from this fragment's component.
     */
    override fun editorComponent() = component.getEditorsComponent()

    /**
     * An emoji pick is reported to the presenter through showError.
     */
    override fun onEmojiPicked() = presenter.showError()

    override fun setProgressVisible(visible: Boolean) {
        // INVISIBLE keeps the bar's space, so the toolbar does not shift when progress appears.
        progressBar.isInvisible = !visible
    }

    /**
     * A tab is checked only when its tool is in the container and the sheet is not COLLAPSED; the
     * text tab is never highlighted. Example: rotation at PEEK checks the adjust tab and shows the
     * grid; rotation at COLLAPSED checks nothing and hides the grid.
     */
    private fun updateToolTabStates() {
        val tool = childFragmentManager.findFragmentById(R.id.tool_container)
        val toolsVisible = toolsBottomSheetBehavior.currentState != BottomSheetBehavior.State.COLLAPSED
        // Direct postcard editing stays on for rotation, frames and custom frame even when
        // collapsed; stickers or an empty container turn it off.
        userVisiblePostcardView.editingEnabled = tool is RotationFragment || tool is EditFrontsideToolFramesFragment || tool is CustomFrameFragment
        customFrameToolTab.setImageState(if (tool is CustomFrameFragment && toolsVisible) ImageStates.getCheckedStateSet() else ImageStates.getUncheckedStateSet(), true)
        frameToolTab.setImageState(if (tool is EditFrontsideToolFramesFragment && toolsVisible) ImageStates.getCheckedStateSet() else ImageStates.getUncheckedStateSet(), true)
        stickerToolTab.setImageState(if (tool is StickersToolFragment && toolsVisible) ImageStates.getCheckedStateSet() else ImageStates.getUncheckedStateSet(), true)
        val visibleAndIsRotationTab = tool is RotationFragment && toolsVisible
        adjustToolTab.setImageState(if (visibleAndIsRotationTab) ImageStates.getCheckedStateSet() else ImageStates.getUncheckedStateSet(), true)
        userVisiblePostcardView.grid.setVisible(visibleAndIsRotationTab)
    }

    /**
     * Public entry for other classes in the flow to move the sheet.
     */
    fun setToolsSheetState(state: BottomSheetBehavior.State) {
        toolsBottomSheetBehavior.moveToState(state)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter was injected in onAttach, so it exists before being handed to the
        // lifecycle manager here.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)

        // Leave the step only when decorations are unlocked and the tool sheet did not handle the back press
        addBackPressedCallback {
            // Because of short-circuiting, collapseToPeek is only attempted while unlocked, so a
            // locked screen ignores back presses entirely.
            if (!isDecorationsLocked && toolsBottomSheetBehavior.collapseToPeek().not()) {
                goBack()
            }
        }
    }

    /**
     * Decoration changes are not applied here; the presenter receives them and holds the postcard
     * state.
     */
    override fun onDecorationRemoved(uuid: UUID) {
        presenter.removeSticker(uuid)
    }

    /**
     * Deltas are relative to the last reported transform, with rotation in radians.
     */
    override fun onDecorationTransformed(uuid: UUID, dx: Float, dy: Float, dScale: Float, dRads: Float) {
        presenter.moveSticker(uuid, dx, dy, dScale, dRads)
    }

    /**
     * Opens the same editor as the text tab, with the uuid of the tapped decoration and the same
     * fragment tag.
     */
    override fun onTextDecorationTapped(uuid: UUID) {
        FrontTextEditorFragment.newInstance(uuid).show(childFragmentManager, "EditFrontsideTextEditorFragment")
    }

    override fun onDecorationEditStarted(decoration: Decoration) {
        // Assumes the decoration holds a TextSticker; any other sticker type makes this cast throw
        // ClassCastException.
        val sticker = decoration.sticker as Sticker.TextSticker
        presenter.showTextSize(sticker.font.fontName, sticker.textColor)
        presenter.addDecoration(decoration)
    }

    /**
     * The hint and the sheet alternate: showing the hint makes the sheet invisible while keeping
     * its layout space. Example: visible=false while the hint is already gone first collapses the
     * sheet, then keeps the hint hidden.
     */
    override fun setMenuVisible(visible: Boolean) {
        if (!visible && toolsHint.isGone) {
            toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.COLLAPSED)
        }
        toolsHint.isVisible = visible
        bottomSheet.isInvisible = visible
    }

    override fun onEnterAnimationStart() {
        // The preview is hidden while an editor transition plays and restored at its end, in both
        // directions.
        userVisiblePostcardView.alpha = 0f

        // Collapses the sheet once for an editor opened from the text tab; taps on existing text
        // leave the flag false.
        if (awaitingTextEditor) {
            toolsBottomSheetBehavior.moveToState(BottomSheetBehavior.State.COLLAPSED)
            awaitingTextEditor = false
        }
    }

    override fun onExitAnimationStart() {
        userVisiblePostcardView.alpha = 0f
    }

    override fun onEnterAnimationEnd() {
        userVisiblePostcardView.alpha = 1f
    }

    override fun onExitAnimationEnd() {
        userVisiblePostcardView.alpha = 1f
    }

    /**
     * Nothing to restore here; the preview alpha is reset by the animation end callbacks.
     */
    override fun onTextEditorClosed() {
        // no-op
    }

    override fun onBottomSheetCollapseDistanceChanged(collapseAmount: Int, progressRatio: Float) {
        // Guards against events arriving after detach, when childFragmentManager is no longer
        // usable.
        if (!isAdded) return
        (childFragmentManager.findFragmentById(R.id.tool_container) as? BottomSheetBehavior.Callback)?.also {
            it.onBottomSheetCollapseDistanceChanged(collapseAmount, progressRatio)
        }
    }

    override fun onBottomSheetStateReached(state: BottomSheetBehavior.State) {
        if (!isAdded) return
        // Tabs are refreshed before the tool hears the new state, so its reaction sees current
        // highlights.
        updateToolTabStates()

        (childFragmentManager.findFragmentById(R.id.tool_container) as? BottomSheetBehavior.Callback)?.also {
            it.onBottomSheetStateReached(state)
        }

        // Decorations can be moved only at PEEK or COLLAPSED; for example EXPANDED blocks dragging
        // so gestures belong to the sheet.
        decorationTransformationView.allowDecorationTransformations =
                state == BottomSheetBehavior.State.PEEK || state == BottomSheetBehavior.State.COLLAPSED
    }

    /**
     * Views and values the text editor transition animates. The progress fraction is progress over
     * max, e.g. 30 of 100 gives 0.3; the portrait flag is true only for RECTANGULAR_PORTRAIT.
     */
    override fun getTransitioningViews() = DecorationTransformationParams(
            decorationTransformationView,
            toolbar,
            progressBar,
            progressBar.progress.toFloat() / progressBar.max,
            postcardContainer,
            userVisiblePostcardView,
            bottomSheet,
            tools,
            null,
            userVisiblePostcardView.getFormat() == PostcardFormat.RECTANGULAR_PORTRAIT,
            userVisiblePostcardView.windowBounds(),
            false
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched from getRetainedComponent under the class's canonical name, with the lambda
        // giving the flow's edit-front-side listener to build it; inject then fills the presenter.
        component = getRetainedComponent(this, EditFrontsideFragment::class.java.canonicalName!!) {
            createPostcardFlowComponent().editFrontSideComponent.listener
        }.apply { inject(this@EditFrontsideFragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_step_edit_frontside, container, false).also {
            // The preview view is injected before the view is returned, so it is ready by
            // onViewCreated.
            it.findViewById<UserVisiblePostcardView>(R.id.postcard_holder)
                    .inject(component.getPostcardComponent().listener)
        }
    }
}
