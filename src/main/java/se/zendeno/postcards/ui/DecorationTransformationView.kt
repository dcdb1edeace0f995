/*
 * Lets the user move, pinch-scale and twist-rotate the decorations inside a descendant
 * PostcardDecorationsHolderView by hiding the touched decoration and moving one shared overlay
 * copy in its place. A down event over a decoration, found by findDecorationAt, starts a drag in
 * startDecorationDrag. From then on onTouchEvent feeds each event to the drag, scale and rotate
 * detectors, snaps the overlay to guidelines and tracks whether the pointers are over the trash
 * icon. On release the overlay is either animated into the trash after onDecorationRemoved, or
 * pulled back into the holder's bounds and reported through onDecorationTransformed. Positions of
 * nested views are mapped into this layout by summing ancestor positions in computeViewOffset, and
 * the animating and touching flags keep a new drag from starting mid-animation.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.melsanor.apputils.appcompat.ui.CompatInterpolator
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolator
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.OvershootEase
import com.melsanor.apputils.common.ui.ResourcesKt.dp2px
import app.support.FloatEquality
import java.util.UUID
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.colorPrimary
import se.zendeno.postcards.common.extensions.performHapticFeedback
import se.zendeno.postcards.common.extensions.pointFX
import se.zendeno.postcards.common.extensions.pointFY
import se.zendeno.postcards.common.extensions.pointX
import se.zendeno.postcards.common.extensions.pointY
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.extensions.getHorizontalPositionOffset
import se.zendeno.postcards.extensions.getVerticalPositionOffset
import se.zendeno.postcards.util.AngleSnapper
import se.zendeno.postcards.util.EdgeAwareScaleDetector

/**
 * A view to drag, scale and rotate decorations. This view overlays decorations rendered by other views
 * like [PostcardDecorationsHolderView]. Only one view is reused to display a representation of
 * all moved decorations.
 */
class DecorationTransformationView(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs) {

    /**
     * Distance in pixels (8dp) within which an edge or center is pulled onto a guideline; compared
     * against center-to-guideline distances in snapToGuidelines.
     */
    private val snapThreshold = dp2px(context.resources, 8f)
    /**
     * True while the pointers are outside the trash icon; onTouchEvent flips it so
     * setDropAreaHighlighted, with its animation and haptic feedback, runs only on entering or
     * leaving the icon, not on every move.
     */
    private var dropAreaUnhighlighted = true
    /**
     * Used as the overlay's hardware layer paint while it hovers over the trash; saturation 0
     * renders the overlay in grayscale.
     */
    private val grayscalePaint = Paint().also { paint ->
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().also { matrix ->
            matrix.setSaturation(0f)
        })
    }
    /**
     * 1dp stroke in the theme's primary color, shared by the guideline lines and the frame around
     * the overlay; dispatchDraw rewrites its alpha each frame.
     */
    private val guidePaint = Paint().also { paint ->
        paint.strokeWidth = dp2px(context.resources, 1f)
        paint.color = context.colorPrimary
        paint.style = Paint.Style.STROKE
    }
    /**
     * 16dp margin added around the holder when hit-testing in findDecorationAt and when deciding
     * in snapToGuidelines whether a decoration still overlaps it.
     */
    private val boundsPadding = dp2px(context.resources, 16f)
    private val dropArea: View by findView(R.id.drop_area)
    private val dropAreaIcon: View by findView(R.id.trash_icon)
    /**
     * The single overlay that stands in for whichever decoration is being dragged;
     * startDecorationDrag rebinds and repositions it.
     */
    private val decorationView: DecorationView
    private val dragDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector
    private val rotateDetector: EdgeAwareScaleDetector
    /**
     * Scratch point returned by both getPointerCenter and computeViewOffset; each call overwrites
     * it, so callers copy x and y into locals before making the next call.
     */
    private val tempPoint = PointF()
    private val tempMatrix = Matrix()

    /**
     * Set while the trash or bounds-snap animation runs; onInterceptTouchEvent starts no new drag
     * while it is true.
     */
    private var animating = false
    /**
     * True from a down that hit a decoration until the matching up or cancel.
     */
    private var touching = false
    /**
     * The original decoration hidden in the holder while the overlay represents it; it is not
     * cleared when the gesture ends.
     */
    private var draggedView: DecorationView? = null
    /**
     * Guidelines currently snapped to, or null; dispatchDraw draws a line for each non-null one.
     */
    private var horizontalGuideline: Guideline? = null
    private var verticalGuideline: Guideline? = null

    /**
     * Overlay position and rotation as the fingers move them, before any snapping; snapping is
     * computed from these so a snapped value is never fed back into the next step.
     */
    private var startX = 0f
    private var startY = 0f
    private var startRotation = 0f

    /**
     * Whether decorations can be transformed by touch.
     */
    var allowDecorationTransformations: Boolean = true

    /**
     * Which guidelines snapToGuidelines tests the overlay against.
     */
    var guidelineSnapping = GuidelineSnapping.BASIC

    var callback: Callback? = null

    interface Callback {
        /**
         * Called once a drop has settled inside the holder, with the new position as fractions of
         * the holder size, the scale relative to the bound decoration's stored scale, and the
         * rotation in degrees.
         */
        fun onDecorationTransformed(
            uuid: UUID,
            previousDecorationRelCenterX: Float,
            previousDecorationRelCenterY: Float,
            previousDecorationRelScaleX: Float,
            previousDecorationRotationAngle: Float,
        )

        /**
         * Called when the drag ends with the pointers over the trash icon, just before the
         * overlay's trash animation starts.
         */
        fun onDecorationRemoved(uuid: UUID)
        /**
         * Called on a single tap of a decoration whose sticker is a Sticker.TextSticker.
         */
        fun onTextDecorationTapped(uuid: UUID)
    }

    /**
     * Looked up by id on each access, so it is null while no such descendant exists; handlers then
     * fall back to default handling or return early.
     */
    private val decorationsHolderView: PostcardDecorationsHolderView?
        get() = findViewById(R.id.decoration_view)

    init {
        setWillNotDraw(false)
        // Top-left gravity puts the overlay at this layout's origin, so its x and y can be set
        // directly in this layout's coordinates.
        val decorationView = DecorationView(context, null, 0)
        val decorationLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        decorationLayoutParams.gravity = Gravity.LEFT or Gravity.TOP
        // MeasureBehavior sizes the overlay the way the holder sizes its decorations, so the copy
        // matches the hidden original.
        decorationLayoutParams.behavior = MeasureBehavior()
        addView(decorationView, decorationLayoutParams)
        // Hidden until a drag starts; the raised translationZ orders it above sibling children
        // with lower Z.
        decorationView.visibility = View.INVISIBLE
        decorationView.translationZ = dp2px(context.resources, 16f)
        this.decorationView = decorationView

        dragDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // distanceX and distanceY are the previous minus the current position, hence the
                // subtraction; startX and startY get the same delta so they keep the unsnapped
                // position.
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    decorationView.translationX -= distanceX
                    decorationView.translationY -= distanceY
                    startX -= distanceX
                    startY -= distanceY
                    return true
                }

                // Returns true only when a text decoration was tapped; for other stickers, or with
                // no dragged view, the tap is left unconsumed.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    draggedView?.let { decoration ->
                        if (decoration.lastBoundDecoration.sticker is Sticker.TextSticker) {
                            callback?.onTextDecorationTapped(decoration.lastBoundDecoration.uuid)
                        } else {
                            return false
                        }
                    } ?: return false
                    return true
                }
            })
        // With long press enabled, a finger held still before moving would stop the detector from
        // reporting scrolls for that gesture.
        dragDetector.setIsLongpressEnabled(false)

        scaleDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Each step multiplies the current scale and clamps it to 0.1..4, so 3.5 times
                    // a factor of 1.5 = 5.25 becomes 4; both axes get the same factor, keeping the
                    // aspect ratio.
                    decorationView.scaleX = (decorationView.scaleX * detector.scaleFactor).coerceIn(0.1f, 4f)
                    decorationView.scaleY = (decorationView.scaleY * detector.scaleFactor).coerceIn(0.1f, 4f)
                    return true
                }
            }
        )

        rotateDetector = EdgeAwareScaleDetector(
            context,
            object : EdgeAwareScaleDetector.GestureListenerAdapter() {
                // Accepting the begin is what lets the detector deliver onScale for this gesture.
                override fun onScaleBegin(detector: EdgeAwareScaleDetector): Boolean {
                    return true
                }

                override fun onScale(detector: EdgeAwareScaleDetector): Boolean {
                    // As in onScroll, the delta goes both to the visible rotation and to
                    // startRotation, and snapRotation then decides from the unsnapped
                    // startRotation.
                    decorationView.rotation -= detector.rotationDegrees
                    startRotation -= detector.rotationDegrees
                    snapRotation()
                    return true
                }
            }
        )
        // Keeps every pointer of a gesture on one target, so the second finger of a pinch or twist
        // reaches this layout's handlers.
        setMotionEventSplittingEnabled(false)
    }

    // region Input handling
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only down and pointer-down events are inspected; a hit starts the drag and intercepts,
        // taking the stream away from children. With transformations disabled, an animation
        // running, the view disabled or no parent, default interception applies.
        return if (allowDecorationTransformations && !animating && isEnabled && parent != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    touching = startDecorationDrag(ev)
                    if (touching) {
                        // Feeds the down to all three detectors so their gestures start at this
                        // pointer position.
                        dragDetector.onTouchEvent(ev)
                        scaleDetector.onTouchEvent(ev)
                        rotateDetector.onTouchEvent(ev)
                    }
                    touching || super.onInterceptTouchEvent(ev)
                }
                else -> super.onInterceptTouchEvent(ev)
            }
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A cancel is still handled with transformations disabled, so a drag already in progress
        // ends and the original decoration is shown again.
        if (!allowDecorationTransformations && event.action != MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(event)
        }
        val holderView = decorationsHolderView ?: return super.onTouchEvent(event)
        // event.action, not actionMasked, is compared below, so a pointer-up of one finger in a
        // multi-finger gesture lands in the move branch and keeps the drag alive.
        val action = event.action
        when {
            action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL -> {
                // A down that reaches here without interception can still start a drag; otherwise
                // the event goes to default handling and is consumed.
                if (!touching) {
                    if (event.actionMasked == MotionEvent.ACTION_DOWN ||
                        event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                        touching = startDecorationDrag(event)
                    }
                    if (!touching) {
                        // Let the events pass on to the default handling
                        super.onTouchEvent(event)
                        return true
                    }
                }
                dragDetector.onTouchEvent(event)
                scaleDetector.onTouchEvent(event)
                rotateDetector.onTouchEvent(event)
                // Runs after the detectors have moved the overlay, so it adjusts the position
                // produced by this event.
                snapToGuidelines()
                // The trash test uses the centroid of all pointers against the icon's scaled box,
                // without undoing any rotation.
                val intersectingDropArea = isTouchInsideView(dropAreaIcon, event, transformEvent = false)
                if (dropAreaUnhighlighted && intersectingDropArea) {
                    dropAreaUnhighlighted = false
                    setDropAreaHighlighted(true)
                } else if (!dropAreaUnhighlighted && !intersectingDropArea) {
                    dropAreaUnhighlighted = true
                    setDropAreaHighlighted(false)
                }
            }
            else -> {
                if (!touching) return super.onTouchEvent(event)
                // Clears the touch state and guidelines, and invalidates so the guideline lines
                // disappear.
                touching = false
                verticalGuideline = null
                horizontalGuideline = null
                invalidate()
                if (event.action == MotionEvent.ACTION_UP) {
                    // draggedView is set whenever touching is true, because touching only becomes
                    // true through startDecorationDrag.
                    val targetDecoration = draggedView!!
                    if (isTouchInsideView(dropAreaIcon, event, transformEvent = false)) {
                        callback?.onDecorationRemoved(targetDecoration.lastBoundDecoration.uuid)
                        animateIntoTrash()
                    } else {
                        // Holder's top-left in this layout's coordinates: summed ancestor offsets
                        // plus its own position.
                        val holderOffset = computeViewOffset(holderView)
                        val holderX = holderOffset.pointFX + holderView.x
                        val holderY = holderOffset.pointFY + holderView.y
                        // The overlay stays visible until any snap animation ends; only then is
                        // the original shown again and moved to the front of its holder.
                        snapIntoBounds(holderX, holderY) {
                            decorationView.visibility = View.INVISIBLE
                            targetDecoration.visibility = View.VISIBLE
                            targetDecoration.bringToFront()
                            // Example: overlay x 170, holderX 20, holder width 300 and a
                            // horizontal position offset of 0 give relX = 150 / 300 = 0.5.
                            val relX = (decorationView.x - holderX +
                                targetDecoration.lastBoundDecoration.getHorizontalPositionOffset(decorationView)) /
                                holderView.width
                            val relY = (decorationView.y - holderY +
                                targetDecoration.lastBoundDecoration.getVerticalPositionOffset(decorationView)) /
                                holderView.height
                            // Scale example: stored scale 1, original view scaleX 2 and overlay
                            // scaleX 3 give 1 × 3 / 2 = 1.5, the stored scale times the change
                            // made during the drag.
                            callback?.onDecorationTransformed(
                                targetDecoration.lastBoundDecoration.uuid,
                                relX, // X
                                relY, // Y
                                targetDecoration.lastBoundDecoration.scale * decorationView.scaleX / targetDecoration.scaleX, // relative scaleX
                                decorationView.rotation
                            )
                            hideDropArea()
                        }
                    }
                } else {
                    // Cancel: the changes are dropped, the overlay hidden and the original shown
                    // again.
                    decorationView.visibility = View.INVISIBLE
                    draggedView?.visibility = View.VISIBLE
                    hideDropArea()
                }
                // Pass the finishing events on to the gesture handlers to reset them
                dragDetector.onTouchEvent(event)
                scaleDetector.onTouchEvent(event)
                rotateDetector.onTouchEvent(event)
            }
        }
        // Every branch that gets here consumes the event.
        return true
    }

    /**
     * Children cannot switch off this layout's interception, and the request is not forwarded to
     * ancestors; startDecorationDrag calls the parent directly instead.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // ignore
    }

    /**
     * Returns the topmost DecorationView child of the holder under the touch, or null when there
     * is no holder, the touch lies more than boundsPadding outside it, or no child is hit.
     */
    private fun findDecorationAt(event: MotionEvent): DecorationView? {
        val holderView = decorationsHolderView ?: return null
        val holderViewOffset = computeViewOffset(holderView)
        val offsetX = holderViewOffset.pointFX + holderView.x
        val offsetY = holderViewOffset.pointFY + holderView.y
        if (!((event.x >= offsetX - boundsPadding)
            && (event.x <= offsetX + holderView.width + boundsPadding)
            && (event.y >= offsetY - boundsPadding)
            && (event.y <= offsetY + holderView.height + boundsPadding))
        ) {
            // Not inside bounds of holder view
            return null
        }
        // Walks from the last child down, the one drawn last, so the visually topmost decoration
        // wins where several overlap.
        for (i in holderView.childCount - 1 downTo 0) {
            val child = holderView.getChildAt(i)
            if (child is DecorationView) {
                // Uses the rotation-aware test, so a touch inside a rotated decoration's visual
                // box counts as a hit.
                if (isTouchInsideView(child, event)) {
                    return child
                }
            }
        }
        return null
    }
    // endregion

    // region UI State transitions
    private fun startDecorationDrag(event: MotionEvent): Boolean {
        // Returns false, leaving all state unchanged, when no decoration is under the touch.
        val decoration = findDecorationAt(event) ?: return false
        // Keep the parent from intercepting the touches of this drag
        parent.requestDisallowInterceptTouchEvent(true)
        // Bind the decoration
        decoration.visibility = View.GONE
        // With the original GONE and the bound copy VISIBLE, only the copy is seen while the
        // holder's children stay the same.
        draggedView = decoration
        decorationView.bind(decoration.lastBoundDecoration, false)
        decorationView.visibility = View.VISIBLE

        // Get decoration location relative to this view and set as start position
        val offset = computeViewOffset(decoration)
        val offsetX = offset.pointFX
        val offsetY = offset.pointFY
        // The copy takes the original's position, scale and rotation; both are measured the same
        // way (see MeasureBehavior), so their centers coincide.
        decorationView.x = decoration.x + offsetX
        decorationView.y = decoration.y + offsetY
        decorationView.scaleX = decoration.scaleX
        decorationView.scaleY = decoration.scaleY
        decorationView.rotation = decoration.rotation
        // Resets the alpha and layer a previous trash animation or drop-area highlight may have
        // left.
        decorationView.alpha = 1f
        decorationView.setLayerType(View.LAYER_TYPE_NONE, null)

        // Unsnapped baseline that onScroll and the rotate listener update alongside the overlay.
        startX = decorationView.x
        startY = decorationView.y
        startRotation = decorationView.rotation

        showDropArea()
        return true
    }

    private fun animateIntoTrash() {
        // Blocks new drags until the end action; the update listener invalidates so dispatchDraw's
        // frame follows the shrinking, fading overlay.
        animating = true
        val iconOffset = computeViewOffset(dropAreaIcon)
        val offsetX = iconOffset.pointFX
        val offsetY = iconOffset.pointFY
        // Icon center in this layout's coordinates; the overlay's x and y are set so that its
        // center lands there.
        val targetX = offsetX + dropAreaIcon.x + dropAreaIcon.width / 2f
        val targetY = offsetY + dropAreaIcon.y + dropAreaIcon.height / 2f
        decorationView.animate()
            .setDuration(250)
            .setInterpolator(DelegatingInterpolator.INSTANCE)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .x(targetX - decorationView.width / 2f)
            .y(targetY - decorationView.height / 2f)
            .setUpdateListener {
                invalidate()
            }
            .withEndAction {
                animating = false
                hideDropArea()
            }
    }
    // endregion

    // region Adjustments
    private fun snapRotation() {
        // Decides from the unsnapped rotation: with startRotation 93 and a snapped value of 90,
        // |93 − 90| = 3 < 10, so 90 is shown; 10 or more degrees away, the raw rotation set by the
        // listener stays. The % 360 makes a full-turn difference count as zero.
        val rotation = startRotation
        val snapped = AngleSnapper.snapToRightAngle(rotation)
        if (((rotation - snapped) % 360).absoluteValue < 10f) {
            decorationView.rotation = snapped
        }
    }

    /**
     * Aligns the overlay's center, or with FULL snapping the rotated box's edges, with the
     * holder's guidelines within snapThreshold, records the active guideline per axis, and gives
     * haptic feedback when a snap on that axis begins.
     */
    private fun snapToGuidelines() {
        val targetDecoration = draggedView!!
        val originalWidth = targetDecoration.width
        val originalHeight = targetDecoration.height
        // Compute bounds of rotated decoration
        val scaledWidth = originalWidth * decorationView.scaleX
        val scaledHeight = originalHeight * decorationView.scaleY
        val rotationRadians = (decorationView.rotation / 180f) * Math.PI.toFloat()
        // Axis-aligned size of the scaled, rotated box: at 90° a 100 × 40 decoration gives 40 ×
        // 100; at 45° both sides are about (100 + 40) × 0.707 ≈ 99.
        val boundsWidth = (scaledWidth * abs(cos(rotationRadians)) + scaledHeight * abs(sin(rotationRadians)))
        val boundsHeight = (scaledWidth * abs(sin(rotationRadians)) + scaledHeight * abs(cos(rotationRadians)))

        val decorationsView = decorationsHolderView ?: return
        val parentOffset = computeViewOffset(decorationsView)
        val offsetX = parentOffset.pointFX
        val offsetY = parentOffset.pointFY
        var snappedInX = false
        var snappedInY = false
        // A later guideline overrides an earlier one on the same axis, so with FULL a hit on END
        // wins over START.
        for (guideline in guidelineSnapping.guidelines) {
            val widthOffset = when (guideline) {
                Guideline.START -> -boundsWidth / 2f
                Guideline.CENTER -> 0f
                Guideline.END -> boundsWidth / 2f
            }
            // Tested position: START uses the box's left or top edge, CENTER its center and END
            // its right or bottom edge, all derived from startX/startY and the original's unscaled
            // size.
            val decorationCenterX = startX + originalWidth / 2f + widthOffset
            val heightOffset = when (guideline) {
                Guideline.START -> -boundsHeight / 2f
                Guideline.CENTER -> 0f
                Guideline.END -> boundsHeight / 2f
            }
            // Guideline positions below are in this layout's coordinates; e.g. holder x 20, zero
            // ancestor offset and width 300 put CENTER at 20 + 0.5 × 300 = 170.
            val decorationCenterY = startY + originalHeight / 2f + heightOffset

            // Compute snap coordinates
            val guidelineX = decorationsView.x + offsetX + guideline.ratio * decorationsView.width
            val guidelineY = decorationsView.y + offsetY + guideline.ratio * decorationsView.height

            // Make sure some part of related decoration is inside bounds of view
            val decorationTop = startY + originalHeight / 2f - boundsHeight / 2f
            // Vertical-line snapping applies only while the box's top is above the holder's bottom
            // plus padding; horizontal snapping has no such check.
            val decorationOverlapsRect = decorationTop <= decorationsView.y + offsetY + decorationsView.height + boundsPadding

            if (abs(guidelineX - decorationCenterX) < snapThreshold && decorationOverlapsRect) {
                if (verticalGuideline == null) {
                    performHapticFeedback()
                }
                verticalGuideline = guideline
                // Inverts the decorationCenterX formula, putting the tested edge or center exactly
                // on the guideline.
                decorationView.x = guidelineX - originalWidth / 2f - widthOffset
                snappedInX = true
            }
            if (abs(guidelineY - decorationCenterY) < snapThreshold) {
                if (horizontalGuideline == null) {
                    performHapticFeedback()
                }
                horizontalGuideline = guideline
                decorationView.y = guidelineY - originalHeight / 2f - heightOffset
                snappedInY = true
            }
        }
        // Clearing an axis with no snap hides its line and lets the next snap on that axis trigger
        // haptic feedback again.
        if (!snappedInY) {
            horizontalGuideline = null
        }
        if (!snappedInX) {
            verticalGuideline = null
        }
        invalidate()
    }

    private fun setDropAreaHighlighted(intersectsDropArea: Boolean) {
        if (intersectsDropArea) {
            // Stops any running icon animation before the new one starts, so quick exits and
            // re-entries begin from the current scale.
            dropAreaIcon.animate().cancel()
            dropAreaIcon.animate()
                .setDuration(150)
                .setInterpolator(OvershootEase.INSTANCE)
                .scaleX(1.2f)
                .scaleY(1.2f)
            decorationView.alpha = 0.75f
            // The hardware layer applies grayscalePaint's saturation filter to the whole overlay.
            decorationView.setLayerType(View.LAYER_TYPE_HARDWARE, grayscalePaint)
            dropAreaIcon.performHapticFeedback()
        } else {
            dropAreaIcon.animate().cancel()
            dropAreaIcon.animate()
                .setDuration(150)
                .setInterpolator(CompatInterpolator.instance)
                .scaleX(1f)
                .scaleY(1f)
            decorationView.setLayerType(View.LAYER_TYPE_NONE, null)
            decorationView.alpha = 1f
        }
    }

    private fun hideDropArea() {
        // Fades the drop area as its visibility changes on the next layout pass.
        TransitionManager.beginDelayedTransition(
            this,
            Fade().addTarget(dropArea)
        )
        dropArea.visibility = View.GONE
    }

    private fun showDropArea() {
        TransitionManager.beginDelayedTransition(
            this,
            Fade().addTarget(dropArea)
        )
        dropArea.visibility = View.VISIBLE
    }
    // endregion

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Without a holder nothing extra is drawn, not even the frame.
        val decorationsView = decorationsHolderView ?: return
        // Draw guidelines below decoration
        @Suppress("ComplexCondition")
        if (verticalGuideline != null || horizontalGuideline != null) {
            val parentOffset = computeViewOffset(decorationsView)
            // Holder's top-left in this layout's coordinates; lines span its full width or height
            // from there.
            val offsetX = parentOffset.pointFX + decorationsView.x
            val offsetY = parentOffset.pointFY + decorationsView.y
            // Copied to a local so the smart cast to non-null holds.
            val verticalGuideline = this.verticalGuideline
            if (verticalGuideline != null) {
                val guidelineX = offsetX + verticalGuideline.ratio * decorationsView.width
                canvas.drawLine(guidelineX, offsetY, guidelineX, offsetY + decorationsView.height, guidePaint)
            }
            val horizontalGuideline = this.horizontalGuideline
            if (horizontalGuideline != null) {
                val guidelineY = offsetY + horizontalGuideline.ratio * decorationsView.height
                canvas.drawLine(offsetX, guidelineY, offsetX + decorationsView.width, guidelineY, guidePaint)
            }
        }

        // Draw frame around decoration
        if (decorationView.visibility == View.VISIBLE) {
            // The frame matches the overlay's scaled box rotated about its center, which is the
            // default pivot the overlay itself rotates around.
            val scaledWidth = decorationView.scaleX * decorationView.width
            val scaledHeight = decorationView.scaleY * decorationView.height
            val rotation = decorationView.rotation
            val centerX = decorationView.x + decorationView.width / 2f
            val centerY = decorationView.y + decorationView.height / 2f
            val count = canvas.save()
            // Overlay alpha 1 gives 153, and 0.75 over the trash gives 115; as the trash animation
            // drives alpha to 0, the frame fades with it.
            guidePaint.alpha = (0.6f * decorationView.alpha * 255).roundToInt()
            canvas.rotate(rotation, centerX, centerY)
            val width = scaledWidth / 2f
            val height = scaledHeight / 2f
            canvas.drawRect(centerX - width, centerY - height, centerX + width, centerY + height, guidePaint)
            // Undoes the rotation so later drawing is not affected.
            canvas.restoreToCount(count)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases a hardware layer a drop-area highlight may have left on the overlay.
        decorationView.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    /**
     * Tests against the view's box scaled about its center. With transformEvent, a copy of the
     * touch is rotated by the negative of the view's rotation about that center, so a rotated view
     * can be tested as unrotated; both modes use the pointer centroid.
     */
    private fun isTouchInsideView(view: View, event: MotionEvent, transformEvent: Boolean = true): Boolean {
        val offset = computeViewOffset(view)
        // Copied now because getPointerCenter below overwrites the same tempPoint.
        val offsetX = offset.pointFX
        val offsetY = offset.pointFY
        val scaledWidth = view.width * abs(view.scaleX)
        val scaledHeight = view.height * abs(view.scaleY)
        val startX = view.x + offsetX + view.width / 2f - scaledWidth / 2f
        val startY = view.y + offsetY + view.height / 2f - scaledHeight / 2f
        return if (transformEvent) {
            // The transform works on a copy, leaving the caller's event unchanged; the copy is
            // recycled in finally.
            val clone = MotionEvent.obtain(event)
            try {
                tempMatrix.setRotate(-view.rotation, view.x + offsetX + view.width / 2f, view.y + offsetY + view.height / 2f)
                clone.transform(tempMatrix)
                val center = getPointerCenter(clone)
                val touchX = center.pointFX
                val touchY = center.pointFY
                (touchX >= startX) && (touchX <= startX + scaledWidth) && (touchY >= startY) && (touchY <= startY + scaledHeight)
            } finally {
                clone.recycle()
            }
        } else {
            val center = getPointerCenter(event)
            val touchX = center.pointFX
            val touchY = center.pointFY
            (touchX >= startX) && (touchX <= startX + scaledWidth) && (touchY >= startY) && (touchY <= startY + scaledHeight)
        }
    }

    /**
     * x and y are the holder's top-left in this layout. When less than half of the overlay's
     * rotated box overlaps the holder on an axis, the overlay is animated by the missing distance
     * before onComplete runs; otherwise onComplete runs at once, also when there is no holder.
     */
    private fun snapIntoBounds(x: Float, y: Float, onComplete: () -> Unit) {
        val bounds = decorationsHolderView ?: run {
            onComplete()
            return
        }

        // Compute bounds of rotated decoration
        val scaledWidth = decorationView.scaleX * decorationView.width
        val scaledHeight = decorationView.scaleY * decorationView.height
        val rotationRadians = (decorationView.rotation / 180f) * Math.PI.toFloat()
        val rotatedWidth = scaledWidth * abs(cos(rotationRadians)) + scaledHeight * abs(sin(rotationRadians))
        val rotatedHeight = scaledWidth * abs(sin(rotationRadians)) + scaledHeight * abs(cos(rotationRadians))

        val decorationStartX = decorationView.x + decorationView.width / 2f - rotatedWidth / 2f
        val decorationStartY = decorationView.y + decorationView.height / 2f - rotatedHeight / 2f
        val decorationEndX = decorationView.x + decorationView.width / 2f + rotatedWidth / 2f
        val decorationEndY = decorationView.y + decorationView.height / 2f + rotatedHeight / 2f

        // Limits are inset by half the box so that at least half must overlap. Example: holder x
        // 0, box width 100 spanning −90..10: end 10 < 50, so dx = 40 and the box moves to −50..50.
        val boundsStartX = x + rotatedWidth / 2
        val boundsStartY = y + rotatedHeight / 2
        val boundsEndX = x + bounds.width - rotatedWidth / 2
        val boundsEndY = y + bounds.height - rotatedHeight / 2

        val dx = when {
            decorationStartX > boundsEndX -> boundsEndX - decorationStartX
            decorationEndX < boundsStartX -> boundsStartX - decorationEndX
            else -> 0f
        }
        val dy = when {
            decorationStartY > boundsEndY -> boundsEndY - decorationStartY
            decorationEndY < boundsStartY -> boundsStartY - decorationEndY
            else -> 0f
        }
        // FloatEquality tolerates tiny offsets, so a box already in bounds gets no animation.
        if (!FloatEquality.nearlyEqual(dx, 0f) || !FloatEquality.nearlyEqual(dy, 0f)) {
            // Blocks new drags while the overlay moves; onComplete then runs from the end action.
            animating = true
            decorationView.animate()
                .xBy(dx)
                .yBy(dy)
                .setInterpolator(CompatInterpolator.instance)
                .setDuration(150)
                .withEndAction {
                    animating = false
                    onComplete()
                }
        } else {
            onComplete()
        }
    }

    /**
     * Returns the middle of all pointers.
     */
    private fun getPointerCenter(event: MotionEvent): PointF {
        // Averages all pointers: two at x 100 and 200 give 150. The result is the shared
        // tempPoint.
        val pointerCount = event.pointerCount
        val touchX = if (pointerCount == 1) {
            event.x
        } else {
            var x = 0f
            for (i in 0 until pointerCount) {
                x += event.getX(i)
            }
            x / pointerCount
        }
        val touchY = if (pointerCount == 1) {
            event.y
        } else {
            var y = 0f
            for (i in 0 until pointerCount) {
                y += event.getY(i)
            }
            y / pointerCount
        }
        tempPoint.x = touchX
        tempPoint.y = touchY
        return tempPoint
    }

    /**
     * Computes the offset of a child relative to this view to support input tracking.
     */
    private fun computeViewOffset(view: View): PointF {
        // Sums positions of each ancestor between the view and this layout, excluding both;
        // parents at x 10 and 30 give 40. The view must be a descendant, or the walk reaches a
        // parent that is not a View and the cast throws.
        var parent = view.parent as View
        var offsetX = 0f
        var offsetY = 0f
        while (parent != this) {
            offsetX += parent.x
            offsetY += parent.y
            parent = parent.parent as View
        }
        tempPoint.x = offsetX
        tempPoint.y = offsetY
        return tempPoint
    }

    /**
     * Measures the overlay with the holder's spec for its bound decoration instead of this
     * layout's specs; returning true tells CoordinatorLayout the child is already measured.
     */
    private class MeasureBehavior : Behavior<DecorationView>(
    ) {
        override fun onMeasureChild(
            parent: CoordinatorLayout,
            child: DecorationView,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int
        ): Boolean {
            val originalSize = PostcardDecorationsHolderView.measureSpecFor(child as DecorationView)
            child.measure(originalSize.pointX, originalSize.pointY)
            return true
        }
    }

    /**
     * BASIC snaps to centers only; FULL also snaps to the holder's start and end edges.
     */
    enum class GuidelineSnapping(vararg val guidelines: Guideline) {
        BASIC(Guideline.CENTER),
        FULL(Guideline.START, Guideline.CENTER, Guideline.END)
    }

    /**
     * ratio is the fraction of the holder's width or height at which the guideline lies.
     */
    enum class Guideline(val ratio: Float) {
        START(0f),
        CENTER(0.5f),
        END(1f)
    }
}
