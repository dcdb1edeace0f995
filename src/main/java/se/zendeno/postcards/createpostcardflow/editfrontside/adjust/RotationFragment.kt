/*
 * Shows the zoom and rotation controls of the front-side editor in a bottom sheet and relays user
 * input to an EditFrontSideView presenter. Input from the rotation picker, the zoom seek bar and
 * the two buttons becomes presenter calls. The presenter pushes state back through
 * applyAdjustment, which updates the seek bar and both labels. The fragment registers itself on
 * attach, hands the presenter to PresenterLifecycleManager once the activity exists, and expects
 * its parent to be both a FrontsideToolsListener and an EditFrontsideFragment.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjust

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.FragmentExtKt.isStarted
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editfrontside.EditFrontsideFragment
import se.zendeno.postcards.createpostcardflow.editfrontside.FrontsideToolsListener as ToolCallback
import se.zendeno.postcards.createpostcardflow.editfrontside.parentComponent
import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideView
import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.FrontSideScreen
import se.zendeno.postcards.ui.BottomSheetBehavior
import se.zendeno.postcards.ui.BottomSheetBehavior.Callback as BottomSheetCallback
import se.zendeno.postcards.ui.BottomSheetBehavior.State.COLLAPSED
import se.zendeno.postcards.ui.BottomSheetBehavior.State.PEEK
import se.zendeno.postcards.ui.RotationPicker
import se.zendeno.postcards.util.CoroutineFragment
import kotlin.math.round
import kotlin.math.roundToInt

class RotationFragment : CoroutineFragment(), FrontSideScreen,
        BottomSheetCallback {

    /**
     * Assigned from outside; it must be set before onActivityCreated, because that method and
     * every listener read it, and reading a lateinit before assignment throws.
     */
    lateinit var presenter: EditFrontSideView

    private val rotationPicker: RotationPicker by findView(R.id.rotation_picker)
    private val currentRotation: TextView by findView(R.id.current_rotation)
    private val rotateCwButton: View by findView(R.id.rotate_cw)
    private val rotateCcwButton: View by findView(R.id.rotate_ccw)
    private val zoomPicker: SeekBar by findView(R.id.zoom_picker)
    private val currentZoom: TextView by findView(R.id.current_zoom)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit_front_adjust, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment with the listener of the parent's image component; this runs
        // before onActivityCreated, where the presenter is first used.
        parentComponent
                .imageComponent
                .listener
                .select(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle; this needs the presenter already
        // assigned.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
        // Fails fast with IllegalStateException so that the unchecked casts to ToolCallback in the
        // seek bar listener cannot fail later in the middle of a touch.
        check(parentFragment is ToolCallback) { "Parent fragment must implement the Callback interface" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every picker update is passed on as a zoomBy call, with isFinalUpdate marking the last
        // update of a gesture.
        rotationPicker.setListener { fraction, isFinalUpdate ->
            presenter.zoomBy(fraction, isFinalUpdate)
        }
        zoomPicker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded; progress set in showZoom also fires this
                // callback, and without the check it would echo the presenter's own value back as
                // a non-final setZoom.
                if (fromUser) {
                    presenter.setZoom(seekBar.progress.toFloat() / seekBar.max, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                (parentFragment as ToolCallback).setCategoriesVisible(true)
            }

            // Hides the categories again and sends the committed value with final set to true, so
            // the presenter gets one final update after the non-final ones of a drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                (parentFragment as ToolCallback).setCategoriesVisible(false)
                presenter.setZoom(seekBar.progress.toFloat() / seekBar.max, true)
            }
        })
        // Zoom is a fraction in 0..1 scaled to 0..1000 steps: progress 250 maps to 0.25 in the
        // listener, and a fraction of 0.4237 maps back to progress 424 in showZoom.
        zoomPicker.max = 1000
        rotateCwButton.setOnClickListener { presenter.zoomIn() }
        rotateCcwButton.setOnClickListener { presenter.zoomOut() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any scrolling still running in the picker once the view is gone.
        rotationPicker.stopScrolling()
    }

    /**
     * The seek bar write made here does not loop back to the presenter, because onProgressChanged
     * ignores non-user changes.
     */
    override fun applyAdjustment(zoom: Float, zoomFraction: Float, rotation: Float) {
        showRotation(rotation)
        showZoom(zoom, zoomFraction)
    }

    override fun hideControls() {
        // This cast needs the parent to be an EditFrontsideFragment, a narrower type than the
        // ToolCallback checked in onActivityCreated.
        rotationPicker.stopScrolling()
        (parentFragment as EditFrontsideFragment).setToolsSheetState(COLLAPSED)
    }

    override fun showControls() {
        rotationPicker.stopScrolling()
        (parentFragment as EditFrontsideFragment).setToolsSheetState(PEEK)
    }

    private fun showZoom(zoom: Float, zoomFraction: Float) {
        // Multiplying by 20, rounding and dividing gives the 0.05 steps: a zoom of 1.234 becomes
        // 24.68, then 25, then 1.25, shown as 1.25x.
        zoomPicker.progress = (zoomFraction * zoomPicker.max).roundToInt()
        // Displayed value is rounded to steps of 0.05
        currentZoom.text = "%.2fx".format(round(zoom * 20.0f) / 20.0f)
    }

    private fun showRotation(rotation: Float) {
        // Displayed value is rounded to steps of 0.05
        currentRotation.text = "%.2f\u00b0".format(round(rotation * 20.0f) / 20.0f)
        // The picker gets the unrounded rotation, so only the label is snapped to 0.05 steps.
        rotationPicker.setCurrentRotation(rotation)
    }

    override fun onBottomSheetStateReached(state: BottomSheetBehavior.State) {
        // Ignores sheet changes while the fragment is not started, so the presenter is not called
        // before start or after stop.
        if (isStarted(this)) {
            // COLLAPSED resets focus; every other state, PEEK included, dismisses it.
            when (state) {
                COLLAPSED -> presenter.resetFocus()
                else -> presenter.dismissFocus()
            }
        }
    }
}
