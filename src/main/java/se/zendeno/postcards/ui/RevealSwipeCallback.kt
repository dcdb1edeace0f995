/*
 * Draws the background of a swiped RecyclerView item as a circle that grows from an icon placed on
 * the side the item moves away from, with the icon tinted and scaled as the circle grows. The
 * growth is driven by a progress value from 0 to 1. A ValueAnimator moves it toward 1 once the
 * swipe passes the threshold, and back toward 0 if the item returns below the threshold. Each
 * animation frame invalidates the list, so onChildDraw redraws with the new value, and clearView
 * resets the animator and progress when the interaction ends.
 */
package se.zendeno.postcards.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.LinearEase
import com.melsanor.apputils.common.ui.AnimatorExtensionsKt.cancelIfStarted
import com.melsanor.apputils.common.ui.ResourcesKt.dp2pxSize
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt

/**
 * Leaves ItemTouchHelper.Callback's abstract methods, such as getMovementFlags, onMove and
 * onSwiped, to subclasses.
 */
abstract class RevealSwipeCallback(
    context: Context,
    @DrawableRes iconRes: Int,
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int,
    @ColorInt circleColor: Int,
    private val iconMargin: Int = dp2pxSize(context.resources, 36f)
) : ItemTouchHelper.Callback() {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = circleColor }
    private val icon: Drawable = ContextCompat.getDrawable(context, iconRes)!!
    /**
     * The last started animation. It stays non-null after it finishes, which stops onChildDraw
     * from restarting the same direction until clearView resets it.
     */
    private var animator: Animator? = null
    private var progress = 0f
    private var isAnimatingBack = false

    /**
     * onChildDraw multiplies this fraction by the list width to get the reveal trigger, e.g. 300
     * px for a 1000 px list.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.3f

    /**
     * The scale rises above 1 while progress is small and is back at exactly 1 from progress 0.4
     * upward; e.g. progress 0.08 gives bouncy state 0.2 and scale 1.25.
     */
    private fun getIconScale(progress: Float): Float {
        val bouncyState = (progress / 0.4f).coerceIn(0f, 1f)
        val scaleAnimProgress = if (bouncyState <= 0.4f) bouncyState else 1 - bouncyState
        val bounceSize = 0.5f

        // Size animation when button is released is just reversed appear animation, so we can use the same progresses.
        return (scaleAnimProgress / 0.4f * bounceSize) + 1f
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        animator?.let { cancelIfStarted(it) }
        animator = null
        progress = 0f
        isAnimatingBack = false
    }

    override fun onChildDraw(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            canvas, recyclerView, viewHolder,
            dX, dY, actionState, isCurrentlyActive
        )

        val timeLineTop = viewHolder.itemView.y
        val timeLineBottom = timeLineTop + viewHolder.itemView.height
        val triggerAtPercentage = getSwipeThreshold(viewHolder)
        val triggerAt = triggerAtPercentage * recyclerView.width
        // Vertical centre of the item, used to centre the icon.
        val visit = (timeLineBottom - timeLineTop) / 2f + timeLineTop

        if (dX > 0) {
            icon.setBounds(
                iconMargin,
                (visit - icon.intrinsicHeight / 2f).roundToInt(),
                iconMargin + icon.intrinsicWidth,
                (visit + icon.intrinsicHeight / 2f).roundToInt()
            )
        } else {
            icon.setBounds(
                recyclerView.width - iconMargin - icon.intrinsicWidth,
                (visit - icon.intrinsicHeight / 2f).roundToInt(),
                recyclerView.width - iconMargin,
                (visit + icon.intrinsicHeight / 2f).roundToInt()
            )
        }

        // The radius is progress times the hypotenuse of the item height and the swipe distance;
        // e.g. height 60 and dX 80 give 100 px at progress 1.
        val revealedRectWidth = viewHolder.itemView.height.toFloat()
        val radius = progress * sqrt(revealedRectWidth * revealedRectWidth + dX * dX)

        canvas.withSave {
            // Clips to the item's vertical band so the circle does not spill onto neighbouring
            // rows.
            canvas.clipRect(0f, timeLineTop, recyclerView.width.toFloat(), timeLineBottom)
            canvas.drawCircle(icon.bounds.exactCenterX(), icon.bounds.exactCenterY(), radius, circlePaint)
        }

        // Past the threshold in either direction, any reverse animation is cancelled and a forward
        // one starts from the current progress.
        if (dX > triggerAt || dX < -triggerAt) {
            if (isAnimatingBack) {
                animator?.let { cancelIfStarted(it) }
                animator = null
            }
            isAnimatingBack = false

            if (animator == null) {
                animateProgress(progress, 1f, recyclerView)
            }
        } else if (animator != null && !isAnimatingBack) {
            // Back below the threshold after a forward animation, the progress reverses from
            // wherever it is now.
            cancelIfStarted(animator!!)
            isAnimatingBack = true
            animateProgress(progress, 0f, recyclerView)
        }

        // The tint completes in the first third of progress; e.g. progress 0.165 gives 0.5 between
        // startColor and endColor.
        val tintEndAnimationProgress = (progress / 0.33f).coerceIn(0f, 1f)
        icon.setTint(app.support.ArgbEvaluator.interpolateArgb(tintEndAnimationProgress, startColor, endColor))

        canvas.withSave {
            val scale = getIconScale(progress)
            canvas.scale(scale, scale, icon.bounds.exactCenterX(), icon.bounds.exactCenterY())
            icon.draw(canvas)
        }
    }

    private fun animateProgress(from: Float, to: Float, recyclerView: RecyclerView) {
        animator = ValueAnimator.ofFloat(from, to).apply {
            // The duration scales with the distance to cover, so animations run at one speed; e.g.
            // going from 0.6 to 0 takes 150 ms.
            duration = (250 * abs(to - from)).roundToLong()
            interpolator = LinearEase.INSTANCE

            addUpdateListener {
                progress = it.animatedValue as Float
                // Redraws the list so onChildDraw picks up the new progress.
                recyclerView.invalidate()
            }

            start()
        }
    }
}
