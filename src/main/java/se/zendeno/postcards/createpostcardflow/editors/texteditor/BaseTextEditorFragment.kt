/*
 * Runs a full-screen dialog text editor for postcard text decorations, with the view work here and
 * the decisions in the presenter. Clicks, text changes and size changes go to the presenter, which
 * calls back through the listener methods (style updates, tool requests, editing done, style
 * applied). On a fresh start inside a TransitionHost parent, the preview grows from the host's
 * sourceRect into place. On close it shrinks back to that rectangle before dismissing. The
 * isAnimating and isFinishing flags gate every user action while a transition runs or after
 * closing has begun.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf as manageLifecycle
import com.melsanor.apputils.appcompat.ui.InsetsDispatcher.instance as ApplyWindowInsetsListener
import com.melsanor.apputils.appcompat.ui.CompatInterpolator.instance as CompatInterpolator
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolatorAlt.INSTANCE as EnterInterpolator
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolator.INSTANCE as ExitInterpolator
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.hideSoftInputMethod as hideSoftInput
import com.melsanor.apputils.common.ui.scale
import com.melsanor.apputils.common.ui.showSoftInputMethod as showSoftInput
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker.FontPickerFragment
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.Tool
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorListener
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorPresenter
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs.AlignmentTabView
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs.ColorPickerTabView
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs.FontPickerTabView
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs.KeyboardTabView
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.ColorPickerFragment
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.sizepicker.TextSizeSlider
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationEditor
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.ui.FadingEdgeLayout
import se.zendeno.postcards.ui.TextStickerEditor
import se.zendeno.postcards.ui.ImageStates
import se.zendeno.postcards.util.ThemedDialogFragment

abstract class BaseTextEditorFragment : ThemedDialogFragment(), TextEditorListener {

    private val transitionContainer by findView<ViewGroup>(R.id.transition_container)
    protected val backdrop by findView<View>(R.id.backdrop)
    private val viewContainer by findView<ViewGroup>(R.id.view_container)
    protected val previewArea by findView<ViewGroup>(R.id.preview_area)
    protected val previewScrollingContainer by findView<FadingEdgeLayout>(R.id.preview_scrolling_container)
    protected val text by findView<TextStickerEditor>(R.id.text)
    protected val zoomButton by findView<ImageView>(R.id.fab_zoom)

    protected abstract fun initViews(view: View)

    /**
     * Must be assigned before onCreate, because onCreate hands it to manageLifecycle and reading
     * an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: TextEditorPresenter
    lateinit var component: TextEditorComponent

    /**
     * Assigned in onViewCreated from R.id.preview_stub and stays null until then.
     */
    protected var previewStub: ViewStub? = null
    private val toolView by findView<ToolLayout>(R.id.tool_view)
    private val finishButton by findView<TextView>(R.id.button_finish)

    private val sizePicker by findView<TextSizeSlider>(R.id.text_size_slider)

    /**
     * Starts the entry animation at most once, because animateEntry is cleared first. It waits for
     * the preview's next pre-draw so widths and screen positions are measured, and invalidate
     * makes sure that draw happens. It is called 300 ms after onViewCreated and again when the
     * keyboard reappears after a tool was open.
     */
    protected open fun onKeyboardInsetsReceived() {
        if (animateEntry) {
            animateEntry = false
            previewArea.doOnPreDraw { runEnterAnimation() }
            previewArea.invalidate()
        }
    }

    private val keyboardTab by findView<KeyboardTabView>(R.id.keyboard)
    private val alignmentTab by findView<AlignmentTabView>(R.id.justify)
    private val fontPickerTab by findView<FontPickerTabView>(R.id.font)
    private val colorPickerTab by findView<ColorPickerTabView>(R.id.color)

    /**
     * Assumes onViewCreated hid the backdrop and container and set isAnimating. It does nothing
     * without a view or a TransitionHost parent, and only the end action below clears isAnimating.
     */
    protected open fun runEnterAnimation() {
        if (view == null) return
        val transitionHost = parentFragment as? TransitionHost ?: return
        // The container appears at once, and only the backdrop fades in over 400 ms.
        viewContainer.alpha = 1f
        backdrop.animate()
                .alpha(1f)
                .setInterpolator(EnterInterpolator)
                .setDuration(400L)
                .withLayer()

        // Fades the status bar from transparent to the theme's status bar colour over the same 400
        // ms as the backdrop.
        val statusBarColorAnimator = ValueAnimator.ofArgb(
                Color.TRANSPARENT,
                requireContext().getThemeColor(android.R.attr.statusBarColor)
        )
        statusBarColorAnimator.duration = 400L
        statusBarColorAnimator.addUpdateListener { dialog?.window?.statusBarColor = it.animatedValue as Int }
        statusBarColorAnimator.start()

        val sourceRect = transitionHost.sourceRect
        // The preview starts shrunk to the host's rectangle. If sourceRect is 270 px wide and
        // previewArea is 1080 px, the start scale is 0.25.
        val focalAreaScale = sourceRect.width().toFloat() / previewArea.width
        val focalAreaLocation = IntArray(2)
        previewScrollingContainer.getLocationOnScreen(focalAreaLocation)
        val scrollX = previewScrollingContainer.scrollX
        val scrollY = previewScrollingContainer.scrollY
        // A pivot at the top-left corner keeps the scaled preview's corner at x/y, so the offsets
        // below line up with sourceRect's corner.
        previewArea.pivotX = 0f
        previewArea.pivotY = 0f
        previewArea.scale = focalAreaScale
        // sourceRect is set against getLocationOnScreen values, so it is used as screen
        // coordinates. The scroll is added back because previewArea sits inside the scrolled
        // container. For example, left 40, container at screen x 0 and scrollX 0 give x = 40.
        previewArea.x = sourceRect.left.toFloat() - focalAreaLocation[0] + scrollX
        previewArea.y = sourceRect.top.toFloat() - focalAreaLocation[1] + scrollY
        val duration = 400L
        previewArea.animate()
                .scale(1f)
                .translationX(0f)
                .translationY(0f)
                .setInterpolator(CompatInterpolator)
                .setDuration(duration)
                .withEndAction {
                    // Pins the final values exactly so later layout and the exit animation start
                    // from an unscaled, untranslated preview.
                    previewArea.scale = 1f
                    previewArea.translationX = 0f
                    previewArea.translationY = 0f
                    text.requestFocus()
                    transitionHost.onEnterAnimationEnd()
                    isAnimating = false
                }

        // Null when nothing is being edited or the holder no longer has that decoration. New text
        // then simply fades in.
        val decoration = decorationSource.editingDecoration?.let { decorationsHolder.getDecoration(it) }
        if (decoration == null) {
            text.alpha = 0f
            text.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .setInterpolator(EnterInterpolator)
                    .withLayer()
        } else {
            // Start from the decoration's placement and animate back to the editor's placement
            val targetRotation = text.rotation
            // Captures where the editor lays the text out. Then the text is moved onto the
            // decoration's transform so it flies from its spot on the card to the editor's spot.
            val targetScale = text.scale
            val targetX = text.x
            val targetY = text.y
            PostcardDecorationsHolderView.applyDecorationTransform(text, decorationsHolder, decoration)
            text.animate()
                    .rotation(targetRotation)
                    .scale(targetScale)
                    .x(targetX)
                    .y(targetY)
                    .setInterpolator(CompatInterpolator)
                    .setDuration(duration)
        }

        // Called after the preview and text animations are set up, so the host can react while
        // they run.
        transitionHost.onEnterAnimationStart()

        // The size slider starts off-screen by its own width on the left. The zoom button's parent
        // and the finish button start off-screen on the right. All three slide in after the 400 ms
        // main animation.
        sizePicker.translationX = sizePicker.width.unaryMinus().toFloat()
        sizePicker.animate()
                .translationX(0f)
                .setStartDelay(400L)
                .setDuration(300L)
                .setInterpolator(EnterInterpolator)

        val zoomButtonParent = zoomButton.parent as View
        zoomButtonParent.translationX = zoomButtonParent.width.toFloat()
        zoomButtonParent.animate()
                .translationX(0f)
                .setStartDelay(400L)
                .setDuration(300L)
                .setInterpolator(EnterInterpolator)
                .setUpdateListener { previewScrollingContainer.setFadingEdgeStrength(it.animatedFraction) }

        finishButton.translationX = finishButton.width.toFloat()
        finishButton.animate()
                .translationX(0f)
                .setStartDelay(400L)
                .setDuration(300L)
                .setInterpolator(EnterInterpolator)
    }

    /**
     * Without a TransitionHost parent, andThen runs at once with no animation. keepText false
     * fades the text out when no decoration is being edited. keepText true leaves it visible so it
     * lands on the card.
     */
    protected open fun runExitAnimation(keepText: Boolean, andThen: () -> Unit) {
        val transitionHost: TransitionHost = parentFragment as? TransitionHost ?: return andThen()
        if (view == null) return
        backdrop.animate()
                .alpha(0f)
                .setInterpolator(ExitInterpolator)
                .setDuration(400L)
                .withLayer()

        val statusBarColorAnimator = ValueAnimator.ofArgb(
                requireContext().getThemeColor(android.R.attr.statusBarColor),
                Color.TRANSPARENT
        )
        statusBarColorAnimator.duration = 400L
        statusBarColorAnimator.addUpdateListener { dialog?.window?.statusBarColor = it.animatedValue as Int }
        statusBarColorAnimator.start()

        // Controls are hidden at once, not animated. INVISIBLE keeps their layout space, so the
        // preview's measured position does not shift before it is measured below.
        previewScrollingContainer.setFadingEdgeStrength(0f)
        text.hideSoftInput()

        val zoomButtonParent = zoomButton.parent as View
        // Stops a zoom slide-in that may still be running from the entry animation.
        zoomButtonParent.animate().cancel()
        sizePicker.visibility = View.INVISIBLE
        zoomButton.visibility = View.INVISIBLE
        finishButton.visibility = View.INVISIBLE
        toolView.visibility = View.INVISIBLE

        val destinationRect = transitionHost.sourceRect
        val focalAreaScale = destinationRect.width().toFloat() / previewArea.width
        val focalAreaLocation = IntArray(2)
        previewScrollingContainer.getLocationOnScreen(focalAreaLocation)
        val scrollX = previewScrollingContainer.scrollX
        val scrollY = previewScrollingContainer.scrollY
        // Moves previewArea into the container's overlay so it can draw outside the scrolled
        // parent while it shrinks.
        transitionContainer.overlay.add(previewArea)
        // previewArea now draws in the overlay, outside the scrolled container, so offset it by the scroll
        previewArea.translationX = -scrollX.toFloat()
        previewArea.translationY = -scrollY.toFloat()
        val duration = 400L
        // The reverse of the entry path: scale to destination width / preview width, and move the
        // top-left corner to sourceRect relative to the container's screen position.
        previewArea.animate()
                .scale(focalAreaScale)
                .x(destinationRect.left - focalAreaLocation[0].toFloat())
                .y(destinationRect.top - focalAreaLocation[1].toFloat())
                .setInterpolator(CompatInterpolator)
                .setDuration(duration)
                .withEndAction {
                    transitionHost.onExitAnimationEnd()
                    // Posting andThen runs it after this end action returns, on a later turn of
                    // the main thread.
                    transitionContainer.post(andThen)
                }

        val decoration = decorationSource.editingDecoration?.let { decorationsHolder.getDecoration(it) }
        if (decoration == null) {
            if (!keepText) {
                text.animate()
                        .alpha(0f)
                        .setDuration(duration)
                        .setInterpolator(ExitInterpolator)
                        .withLayer()
            }
        } else {
            val startRotation = text.rotation
            val startScale = text.scale
            val startX = text.x
            val startY = text.y
            // Applies the decoration transform only to read its target values. The start values
            // are then restored so the animation runs from the editor placement to the card
            // placement.
            PostcardDecorationsHolderView.applyDecorationTransform(text, decorationsHolder, decoration)
            val targetRotation = text.rotation
            val targetScale = text.scale
            val targetX = text.x
            val targetY = text.y

            text.rotation = startRotation
            text.scale = startScale
            text.x = startX
            text.y = startY
            text.animate()
                    .rotation(targetRotation)
                    .scale(targetScale)
                    .x(targetX)
                    .y(targetY)
                    .setInterpolator(CompatInterpolator)
                    .setDuration(duration)
        }
        transitionHost.onExitAnimationStart()
    }

    /**
     * Rebinds the decoration stored in decorationSource through onStyleUpdated, so the text shows
     * that style again before the exit animation. Nothing happens when nothing is being edited.
     */
    private fun restoreEditingDecoration() {
        decorationSource.editingDecoration?.let { decorationsHolder.getDecoration(it) }?.let {
            onStyleUpdated(it)
        }
    }

    /**
     * Removes whatever fragment sits in R.id.tool_container. It does nothing when the container is
     * empty.
     */
    private fun removeToolFragment() {
        if (childFragmentManager.findFragmentById(R.id.tool_container) != null) {
            childFragmentManager.beginTransaction().remove(childFragmentManager.findFragmentById(R.id.tool_container)!!).commit()
        }
    }

    /**
     * Set by onKeyboardRequested when the keyboard tab is not checked. The insets listener
     * consumes it the next time the keyboard has a height above zero.
     */
    private var keyboardShown = false

    /**
     * Asking for the tool already shown does nothing, judged by fragment class, so a tool's state
     * is not reset by tapping its tab again. Otherwise focus leaves the editor, the tabs are
     * updated, and the tool replaces the previous one with a fade.
     */
    private fun showToolFragment(toolFragment: Fragment) {
        if (childFragmentManager.findFragmentById(R.id.tool_container)?.javaClass == toolFragment.javaClass) {
            return
        }

        text.clearEditorFocus()
        updateSelectedTab(toolFragment)
        childFragmentManager.beginTransaction().replace(R.id.tool_container, toolFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
    }

    /**
     * The first decoration given to onStyleUpdated. isBackNavigationBlocked compares it with
     * currentDecoration to decide whether there are unsaved changes.
     */
    private var initialDecoration: Decoration? = null
    private var currentDecoration: Decoration? = null

    protected var isAnimating = false
    protected var isFinishing = false
        private set

    private var animateEntry = false

    protected abstract val decorationSource: DecorationEditor
    protected abstract val textStyleRes: Int
    protected abstract val hintColorRes: Int
    protected abstract val textColorRes: Int
    protected abstract val decorationsHolder: PostcardDecorationsHolderView

    interface TransitionHost : Callback {
        fun onEnterAnimationStart()
        fun onEnterAnimationEnd()
        fun onExitAnimationStart()
        fun onExitAnimationEnd()
        val sourceRect: Rect
    }

    interface Callback {
        fun onTextEditorClosed()

        fun onDecorationEditStarted(decoration: Decoration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen_Transparent)
        manageLifecycle(presenter, this)

        if (parentFragment !is Callback) {
            throw IllegalStateException("Parent fragment must implement the Callback interface")
        }

        // The entry animation runs only on a fresh creation, not after restoring state, and only
        // under a TransitionHost parent.
        animateEntry = savedInstanceState == null && parentFragment is TransitionHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_tool_text_editor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the content lay out under the status bar, which is why the status bar colour is
        // animated by hand.
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        // A height of 0 means no keyboard inset, so the keyboard tab shows as unchecked. After an
        // explicit keyboard request, the first positive height resets the other tabs, closes the
        // open tool and lets a pending entry animation run.
        toolView.setKeyboardInsetsListener { height ->
            keyboardTab.setImageState(if (height == 0) ImageStates.getUncheckedStateSet() else ImageStates.getCheckedStateSet(), true)

            if (keyboardShown && height > 0) {
                colorPickerTab.setBorderState(ImageStates.getUncheckedStateSet(), true)
                fontPickerTab.setState(ImageStates.getUncheckedStateSet(), true)
                keyboardShown = false
                removeToolFragment()
                onKeyboardInsetsReceived()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(transitionContainer, ApplyWindowInsetsListener)

        // Returning the insets unchanged replaces the backdrop's own inset handling, so the
        // backdrop applies no inset padding.
        ViewCompat.setOnApplyWindowInsetsListener(backdrop) { _, insets -> insets }

        previewStub = view.findViewById(R.id.preview_stub)

        finishButton.setOnClickListener {
            // Every button below ignores taps during a transition or after closing has started.
            if (isAnimating || isFinishing) return@setOnClickListener

            presenter.onTextChanged(text.enteredText)
        }

        keyboardTab.setOnClickListener {
            if (isAnimating || isFinishing) return@setOnClickListener

            presenter.onToolSelected(Tool.KEYBOARD)
        }

        fontPickerTab.setOnClickListener {
            if (isAnimating || isFinishing) return@setOnClickListener

            presenter.onToolSelected(Tool.FONT_PICKER)
        }

        colorPickerTab.setOnClickListener {
            if (isAnimating || isFinishing) return@setOnClickListener

            presenter.onToolSelected(Tool.COLOR_PICKER)
        }

        alignmentTab.setOnClickListener {
            if (isAnimating || isFinishing) return@setOnClickListener

            presenter.onAlignmentChanged(alignmentTab.nextAlignment())
        }

        initViews(view)

        // Posted so focus and the soft keyboard are requested after the view is attached and laid
        // out.
        text.post {
            text.editText.requestFocus()
            text.editText.showSoftInput()
        }

        text.setOnTextChangeListener { newText ->
            if (this@BaseTextEditorFragment.view?.isLaidOut == true) {
                val displayedTextSize = text.applyTextSize(wrapText = true)
                presenter.onTextEntered(newText, displayedTextSize, text.editText.textSize, textStyleRes, textColorRes, hintColorRes)
            }
            // With blank text the finish button reads cancel, because closing then just closes.
            // isBackNavigationBlocked treats blank text the same way.
            if (newText.isBlank()) {
                finishButton.setText(R.string.button_cancel)
            } else {
                finishButton.setText(R.string.button_done)
            }
        }

        text.setOnKeyboardCloseListener {
            // Closing the keyboard from the text field follows the same path as back navigation.
            isBackNavigationBlocked()
        }

        // Register to listen for decoration layout changes
        val decorationsHolder = text.parent as PostcardDecorationsHolderView
        // This local holder is the text's actual parent and hides the abstract property. The
        // decoration is read through a lambda, so each layout change uses the one bound at that
        // moment.
        text.addOnLayoutChangeListener(PostcardDecorationsHolderView.DecorationLayoutListener(decorationsHolder) { text.lastBoundDecorationNullable })

        // Text size is recalculated on preview layout changes only while the bound text sticker
        // uses the default layout params. The cast assumes any bound sticker is a TextSticker.
        previewArea.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if ((text.lastBoundDecorationNullable?.sticker as Sticker.TextSticker?)?.layoutParams == Sticker.TextSticker.LayoutParams.getDEFAULT()) {
                val displayedTextSize = text.applyTextSize()
                presenter.onTextEntered(text.editText.text.toString(), displayedTextSize, text.editText.textSize, textStyleRes, textColorRes, hintColorRes)
            }
        }

        sizePicker.setCallback { defaultTextSize: Float ->
            text.applyTextSize(defaultTextSize)
            // A size chosen on the slider is applied to the text first, then reported as an
            // appearance change.
            presenter.onTextAppearanceChanged(defaultTextSize, text.editText.textSize, textStyleRes, textColorRes, hintColorRes)
        }

        // Puts the view in its start state for runEnterAnimation. isAnimating stays true until
        // that animation ends, which blocks input meanwhile.
        if (animateEntry) {
            backdrop.alpha = 0f
            viewContainer.alpha = 0f
            previewScrollingContainer.setFadingEdgeStrength(0f)
            dialog?.window?.statusBarColor = Color.TRANSPARENT

            isAnimating = true
        }
        // Fires onKeyboardInsetsReceived after 300 ms; the animateEntry guard there makes repeated
        // calls harmless.
        backdrop.postDelayed({ onKeyboardInsetsReceived() }, 300L)
    }

    override fun onEditingDone() {
        // Idempotent: a second call while closing does nothing.
        if (isFinishing) return
        isFinishing = true

        // An empty listener stops text edits from reaching the presenter during the exit.
        text.setOnTextChangeListener { }
        restoreEditingDecoration()

        // Waits for a pre-draw so the rebinding from restoreEditingDecoration is laid out before
        // the exit animation measures positions. invalidate below forces that draw.
        transitionContainer.doOnPreDraw {
            runExitAnimation(keepText = false) {
                (parentFragment as Callback).onTextEditorClosed()
                dismiss()
            }
        }
        transitionContainer.invalidate()
    }

    override fun onColorPickerRequested() {
        showToolFragment(ColorPickerFragment())
    }

    override fun onFontPickerRequested() {
        showToolFragment(FontPickerFragment())
    }

    override fun onKeyboardRequested() {
        // keyboardShown is set only when the keyboard tab is not already checked, that is, when
        // the last inset height was 0.
        if (!keyboardTab.imageState.contentEquals(ImageStates.getCheckedStateSet())) {
            keyboardShown = true
        }
        text.requestEditorFocus()
        updateSelectedTab()
    }

    /**
     * With no fragment both tabs become unchecked, which is the state when the keyboard is chosen.
     */
    private fun updateSelectedTab(fragment: Fragment? = null) {
        fontPickerTab.setState(if (fragment is FontPickerFragment) ImageStates.getCheckedStateSet() else ImageStates.getUncheckedStateSet(), true)
        colorPickerTab.setBorderState(if (fragment is ColorPickerFragment) ImageStates.getCheckedStateSet() else ImageStates.getUncheckedStateSet(), true)
    }

    /**
     * Runs only once, like onEditingDone. The parent hears about the applied decoration before the
     * exit animation. The text stays visible so it settles onto the card, and the dialog is
     * dismissed without onTextEditorClosed.
     */
    override fun onStyleApplied(decoration: Decoration) {
        if (isFinishing) return
        isFinishing = true

        (parentFragment as Callback).onDecorationEditStarted(decoration)
        runExitAnimation(keepText = true) { dismiss() }
    }

    override fun onStyleUpdated(decoration: Decoration) {
        // Only the first call fixes initialDecoration, and later calls update currentDecoration
        // alone. The sticker is cast to TextSticker to update the slider, alignment, colour and
        // font tabs.
        if (initialDecoration == null) {
            initialDecoration = decoration
            currentDecoration = decoration
        } else {
            currentDecoration = decoration
        }
        text.bind(decoration, false)
        val style = decoration.sticker as Sticker.TextSticker
        sizePicker.setFraction(style.userSelectedFontSize)
        alignmentTab.setAlignment(style.alignment)
        colorPickerTab.setColor(style.textColor)
        fontPickerTab.setFont(style.font)
    }

    /**
     * Always returns true, because closing is handled here. Blank text or an unchanged sticker
     * closes at once. Otherwise a dialog offers saving through the presenter or discarding through
     * onEditingDone.
     */
    override fun isBackNavigationBlocked(): Boolean {
        if (isAnimating || isFinishing) return true
        if (text.enteredText.isBlank()) {
            onEditingDone()
            return true
        }
        if (initialDecoration?.sticker?.matches(currentDecoration?.sticker) == true) {
            onEditingDone()
            return true
        }

        MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.text_editor_changes_confirmation_message)
                .setPositiveButton(R.string.text_editor_changes_confirmation_save) { _, _ ->
                    if (isAdded) {
                        presenter.onTextChanged(text.enteredText)
                    }
                }
                .setNegativeButton(R.string.text_editor_changes_confirmation_discard) { _, _ ->
                    if (isAdded) {
                        onEditingDone()
                    }
                }
                .show()
        return true
    }

    companion object
}
