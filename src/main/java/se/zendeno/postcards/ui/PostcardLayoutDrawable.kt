/*
 * Draws a small filled postcard icon: a rounded rectangle sized by the card format, with thin bars
 * cut out of it to show the card's picture cells. setLayout and bounds changes rebuild the cached
 * outlinePath through updatePath, and draw only fills that path, tinted and zoomed by
 * checkedFraction. A format animator eases scaleX and scaleY toward 1 after a format change and
 * rebuilds the path each frame. A check animator moves checkedFraction on state changes, and
 * jumpToCurrentState and hiding snap both animations to their ends.
 */
package se.zendeno.postcards.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.CompatInterpolator
import com.melsanor.apputils.common.ui.cancelIfStarted
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.endIfStarted
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.LayoutWithFormat
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardLayout
import se.zendeno.postcards.data.PostcardLayout.Orientation

internal class PostcardLayoutDrawable(context: Context) : Drawable() {

    /**
     * Sizes in pixels: the long side of a rectangular card uses largeSize and every other side
     * uses smallSize, as widthFor and heightFor choose.
     */
    private val largeSize = context.resources.dp2px(26F)
    private val smallSize = context.resources.dp2px(18F)
    private val cornerRadius = context.resources.dp2px(2F)
    private val barWidth = context.resources.dp2px(2F)

    /**
     * cutoutPath is scratch space, reset for each bar before that bar is subtracted from
     * outlinePath.
     */
    private val outlinePath = Path()
    private val cutoutPath = Path()

    private val tintColors: ColorStateList =
            ContextCompat.getColorStateList(context, R.color.icon_selectable_color_blue_light_grey)!!

    /**
     * Null until the first setLayout call; until then there is no intrinsic size and the empty
     * path draws nothing.
     */
    private var layout: LayoutWithFormat? = null
    private var checkAnimator: ValueAnimator? = null
    private var formatAnimator: ValueAnimator? = null
    /**
     * 0 when unchecked and 1 when checked, with values in between while checkAnimator runs; it
     * drives both the colour blend and the zoom in draw.
     */
    private var checkedFraction = 0F
    private var scaleX: Float = 1F
    private var scaleY: Float = 1F

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = tintColors.defaultColor
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()

        // Blends the unchecked and checked colours of the list by the fraction; a state without an
        // entry falls back to the default colour.
        val color = android.animation.ArgbEvaluator().evaluate(
                checkedFraction,
                tintColors.getColorForState(ImageStates.getUncheckedStateSet(), tintColors.defaultColor),
                tintColors.getColorForState(ImageStates.getCheckedStateSet(), tintColors.defaultColor)
        ) as Int
        fillPaint.color = color
        // The zoom goes from 1 when unchecked to 1.23 when checked, about the bounds centre; at a
        // fraction of 0.5, s is 1.115.
        val s = 1F + (1.23F - 1F) * checkedFraction
        canvas.scale(s, s, bounds.exactCenterX(), bounds.exactCenterY())
        canvas.drawPath(outlinePath, fillPaint)

        canvas.restoreToCount(count)
    }

    override fun getIntrinsicHeight(): Int =
            layout?.format?.let { heightFor(it) } ?: -1

    override fun getIntrinsicWidth(): Int =
            layout?.format?.let { widthFor(it) } ?: -1

    private fun heightFor(format: PostcardFormat): Int =
            when (format) {
                PostcardFormat.RECTANGULAR_LANDSCAPE -> smallSize
                PostcardFormat.RECTANGULAR_PORTRAIT -> largeSize
                PostcardFormat.SQUARE -> smallSize
            }.toInt()

    private fun widthFor(format: PostcardFormat): Int =
            when (format) {
                PostcardFormat.RECTANGULAR_LANDSCAPE -> largeSize
                PostcardFormat.RECTANGULAR_PORTRAIT -> smallSize
                PostcardFormat.SQUARE -> smallSize
            }.toInt()

    /**
     * Centres the card in the bounds at its intrinsic size times scaleX and scaleY, cuts the
     * layout's divider bars, then requests a redraw. With no layout or with empty bounds it
     * returns early and keeps the old path.
     */
    private fun updatePath() {
        val layout = layout?.layout ?: return

        if (bounds.isEmpty) return

        val width = intrinsicWidth * scaleX
        val height = intrinsicHeight * scaleY

        val l = bounds.exactCenterX() - width / 2
        val t = bounds.exactCenterY() - height / 2
        val r = bounds.exactCenterX() + width / 2
        val b = bounds.exactCenterY() + height / 2
        outlinePath.reset()
        outlinePath.addRoundRect(l, t, r, b, cornerRadius, cornerRadius, Path.Direction.CW)

        // Cuts a divider bar out of the outline at the given fraction, spanning startFactor..endFactor
        fun Orientation.animate(percent: Float, startFactor: Float = 0F, endFactor: Float = 1F) {
            cutoutPath.reset()
            when (this) {
                Orientation.HORIZONTAL -> {
                    // A percent of 0.5 puts the bar on the middle line; its ends span startFactor
                    // to endFactor of the width, so the defaults cut all the way across.
                    val y = t + (b - t) * percent
                    cutoutPath.addRect(
                            l + (r - l) * startFactor,
                            y - barWidth / 2,
                            l + (r - l) * endFactor,
                            y + barWidth / 2,
                            Path.Direction.CW
                    )
                    // Each difference applies to the already cut outline, so the bars add up.
                    outlinePath.op(cutoutPath, Path.Op.DIFFERENCE)
                }
                Orientation.VERTICAL -> {
                    val x = l + (r - l) * percent
                    cutoutPath.addRect(
                            x - barWidth / 2,
                            t + (b - t) * startFactor,
                            x + barWidth / 2,
                            t + (b - t) * endFactor,
                            Path.Direction.CW
                    )
                    outlinePath.op(cutoutPath, Path.Op.DIFFERENCE)
                }
            }
        }

        // Two and ThreeRow cut full-length bars in the layout's own orientation, at the half or at
        // both thirds; Four cuts a cross.
        when (layout) {
            is PostcardLayout.One -> Unit
            is PostcardLayout.Two -> layout.dividerOrientation.animate(1 / 2F)
            is PostcardLayout.ThreeRow -> {
                layout.dividerOrientation.animate(0.3333F)
                layout.dividerOrientation.animate(0.6667F)
            }
            is PostcardLayout.ThreeSplit -> {
                // One full bar goes through the middle, then a half-length bar splits one half:
                // ROT_0 splits the right half, ROT_90 the left, ROT_270 the bottom and ROT_180 the
                // top.
                when (layout.primaryDividerRotation) {
                    PostcardLayout.Rotation.ROT_0 -> {
                        Orientation.VERTICAL.animate(1 / 2F)
                        Orientation.HORIZONTAL.animate(1 / 2F, 1 / 2F)
                    }
                    PostcardLayout.Rotation.ROT_270 -> {
                        Orientation.HORIZONTAL.animate(1 / 2F)
                        Orientation.VERTICAL.animate(1 / 2F, 1 / 2F)
                    }
                    PostcardLayout.Rotation.ROT_90 -> {
                        Orientation.VERTICAL.animate(1 / 2F)
                        Orientation.HORIZONTAL.animate(1 / 2F, 0F, 1 / 2F)
                    }
                    PostcardLayout.Rotation.ROT_180 -> {
                        Orientation.HORIZONTAL.animate(1 / 2F)
                        Orientation.VERTICAL.animate(1 / 2F, 0F, 1 / 2F)
                    }
                    else -> {
                    }
                }
            }
            is PostcardLayout.Four -> {
                Orientation.VERTICAL.animate(1 / 2F)
                Orientation.HORIZONTAL.animate(1 / 2F)
            }
        }
        invalidateSelf()
    }

    /**
     * When the format changes, scaleX starts at the old width over the new width and eases to 1
     * over 300 ms, so the card first looks like the old format. Going from landscape to portrait
     * starts scaleX near 26/18, about 1.44, and scaleY near 0.69. The first call, or a call with
     * an unchanged format, animates nothing.
     */
    fun setLayout(layout: LayoutWithFormat) {
        val previous = this.layout?.format
        this.layout = layout
        if (previous != null && previous != layout.format) {
            val prevWidth = widthFor(previous)
            val prevHeight = heightFor(previous)
            val width = widthFor(layout.format)
            val height = heightFor(layout.format)

            // Cancelling keeps two animators from writing the scales at once; the new run restarts
            // from the old format's full size.
            formatAnimator?.cancelIfStarted()
            val animator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = 300
                interpolator = CompatInterpolator.instance
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Float
                    scaleX = prevWidth / width.toFloat() + (1F - prevWidth / width.toFloat()) * value
                    scaleY = prevHeight / height.toFloat() + (1F - prevHeight / height.toFloat()) * value
                    updatePath()
                }
            }
            animator.start()
            formatAnimator = animator
        }
        updatePath()
    }

    override fun jumpToCurrentState() {
        super.jumpToCurrentState()
        checkAnimator?.endIfStarted()
        checkAnimator = null
        checkedFraction = when {
            state.contains(android.R.attr.state_checked) -> 1F
            else -> 0F
        }
        // formatAnimator is cleared only here, so this holds whenever a format animation was
        // started since the last jump; only then must the path be rebuilt at scale 1.
        val wasFormatAnimating = formatAnimator != null
        formatAnimator?.endIfStarted()
        formatAnimator = null
        scaleX = 1F
        scaleY = 1F
        if (wasFormatAnimating) {
            updatePath()
        } else {
            invalidateSelf()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun setAlpha(alpha: Int) {
        // no-op
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no-op
    }

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun isStateful(): Boolean = true

    /**
     * The path is built in absolute coordinates around the bounds centre, so any bounds change
     * needs a rebuild.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onStateChange(state: IntArray): Boolean {
        val checked = state.contains(android.R.attr.state_checked)
        checkAnimator?.cancelIfStarted()
        val animator = ValueAnimator.ofFloat(checkedFraction, if (checked) 1F else 0F)
        animator.interpolator = CompatInterpolator.instance
        animator.duration = 250
        animator.addUpdateListener { anim ->
            checkedFraction = anim.animatedValue as Float
            invalidateSelf()
        }
        animator.start()
        checkAnimator = animator
        invalidateSelf()
        return true
    }

    /**
     * Hiding the drawable snaps any running animation to its end.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (!visible) {
            jumpToCurrentState()
        }
        return changed
    }
}
