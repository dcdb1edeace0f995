/*
 * Drives the custom frame tool: three buttons choose border, spacing or corners, and one seek bar
 * sets the chosen tool's value through a ToolPresenter. The presenter answers through the
 * CustomFrameView methods, which mark the selected button, relabel the ends of the seek bar, show
 * or hide parts of the layout and animate the seek bar to a new value. The fragment binds itself
 * through the parent's background component on attach and registers the presenter with
 * PresenterLifecycleManager once the activity exists. It requires its parent to implement
 * FrontsideToolsListener, which shows and hides categories and tools during a drag.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.customframe

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editfrontside.FrontsideToolsListener as ToolCallback
import se.zendeno.postcards.createpostcardflow.editfrontside.parentComponent
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameView
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.Tool
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.Tool.BORDER
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.Tool.CORNERS
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.Tool.SPACING
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenter
import se.zendeno.postcards.ui.IndicatorSeekBar
import se.zendeno.postcards.util.CoroutineFragment

class CustomFrameFragment : CoroutineFragment(), CustomFrameView {

    /**
     * Must be assigned before onActivityCreated, since that method and all listeners read it.
     */
    lateinit var presenter: ToolPresenter

    private val borderButton: Button by findView(R.id.border)
    private val spacingButton: Button by findView(R.id.spacing)
    private val cornerButton: Button by findView(R.id.corners)
    private val sizeTool: IndicatorSeekBar by findView(R.id.size_selector)
    private val minText: TextView by findView(R.id.min_label)
    private val maxText: TextView by findView(R.id.max_label)
    private val cornersHelp: View by findView(R.id.corners_help)
    private val tool: View by findView(R.id.tool)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit_front_custom_frame, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binds this fragment through the parent's background component before onActivityCreated
        // reads the presenter.
        parentComponent.backgroundComponent.component.bind(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
        // Fails fast with IllegalStateException so the later casts to ToolCallback in the seek bar
        // listener hold.
        check(parentFragment is ToolCallback) { "Parent fragment must implement the Callback interface" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button only asks the presenter to select a tool; the visible selection arrives
        // later through highlightTool.
        borderButton.setOnClickListener { presenter.selectTool(BORDER) }
        spacingButton.setOnClickListener { presenter.selectTool(SPACING) }
        cornerButton.setOnClickListener { presenter.selectTool(CORNERS) }
        sizeTool.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Forwards every progress change as non-final, with no fromUser check, so changes made
            // by the showToolValue animation reach the presenter too.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                presenter.setToolValue(progress, false)
            }

            // Categories and tools stay visible for the length of the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                (parentFragment as ToolCallback).setCategoriesVisible(true)
                (parentFragment as ToolCallback).setToolsVisible(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The final value is sent only when the seek bar is non-null, while the visibility
                // reset and logCustomFrame run either way.
                seekBar?.let { safeSeekbar -> presenter.setToolValue(safeSeekbar.progress, true) }
                (parentFragment as ToolCallback).setCategoriesVisible(false)
                (parentFragment as ToolCallback).setToolsVisible(false)
                // Logging happens once per drag, after the final value has been sent.
                presenter.logCustomFrame()
            }
        })
    }

    /**
     * At most one button ends up selected, since each compares against a single Tool value.
     */
    override fun highlightTool(tool: Tool) {
        borderButton.isSelected = tool == BORDER
        spacingButton.isSelected = tool == SPACING
        cornerButton.isSelected = tool == CORNERS

        // Corners label the seek bar ends square and round; border and spacing use min and max.
        minText.text = getString(
                if (tool == CORNERS)
                    R.string.edit_frontside_custom_frame_corners_square
                else
                    R.string.min
        )

        maxText.text = getString(
                if (tool == CORNERS)
                    R.string.edit_frontside_custom_frame_corners_round
                else
                    R.string.max
        )
    }

    override fun setSpacingEnabled(enabled: Boolean) {
        spacingButton.isGone = enabled
    }

    override fun setCornersEnabled(enabled: Boolean) {
        cornersHelp.isVisible = enabled
        tool.isGone = enabled
    }

    override fun showToolValue(value: Int) {
        // Clears any view animation on the seek bar. The progress property then animates from its
        // current value to the new one over 10 ms, and each animated step calls onProgressChanged.
        sizeTool.clearAnimation()
        ObjectAnimator.ofInt(sizeTool, "progress", sizeTool.progress, value).apply {
            duration = 10L
            interpolator = DecelerateInterpolator()
        }.start()
    }

    @Suppress("unused")
    fun refresh() {
        // Forwards a refresh request to the presenter.
        presenter.triggerRefresh()
    }
}
