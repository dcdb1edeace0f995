/*
 * Custom-drawn animated checkbox with four layers. From the bottom up: an optional pulsing glow,
 * the outer box, an inner surface-coloured box, and a checkmark, each sized by a scale field that
 * ValueAnimators drive. Checking pulses the box, shrinks the inner box to reveal the checked
 * colour, and then pops the checkmark in; unchecking reverses the inner box and hides the
 * checkmark at once. One shared glow animator runs only while the inner box is at full scale.
 * setFloorScale, attach and detach, and window focus start, cancel, pause and resume it. The
 * measured size is fixed: the box, plus padding, plus the glow width on each side.
 */
package se.zendeno.postcards.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.DrawableTintKt.tintDrawable
import com.melsanor.apputils.common.ui.ResourcesKt.dp2px
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.getColorOnPrimary
import se.zendeno.postcards.common.extensions.getColorPrimary
import se.zendeno.postcards.common.extensions.getColorSurface

class ZendeNoCheckbox @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

  var isChecked = false
    set(value) {
      // Setting the same value is a no-op, so no animation restarts.
      if (isChecked == value) return
      field = value

      // Checking clears the error state; unchecking leaves it as it was.
      if (value) errorState = false

      // The outer box pulses 1 → 0.8 → 1 over 100ms.
      val boxScaleAnimator = ValueAnimator.ofFloat(1.0F, 0.8F, 1.0F)
      boxScaleAnimator.setDuration(animationDuration)
      boxScaleAnimator.interpolator = LinearInterpolator()
      boxScaleAnimator.addUpdateListener {
        boxScale = it.animatedValue as Float
        postInvalidate()
      }
      boxScaleAnimator.start()

      // When checking, the inner box shrinks from 1 to 0 and exposes the checked colour beneath.
      // When unchecking, it grows from 0 back to 1.
      val (start, end) = if (value) 1F to 0F else 0F to 1F
      val checkmarkShrinkAnimator = ValueAnimator.ofFloat(start, end)
      // Long arithmetic: 100 / 3 * 2 = 66ms when checking, 100ms when unchecking.
      val shrinkAnimationTime = if (value) animationDuration / 3 * 2 else animationDuration
      checkmarkShrinkAnimator.setDuration(shrinkAnimationTime)
      checkmarkShrinkAnimator.interpolator = LinearInterpolator()
      checkmarkShrinkAnimator.addUpdateListener {
        setFloorScale(it.animatedValue as Float)
        postInvalidate()
      }
      checkmarkShrinkAnimator.start()

      if (value) {
        // The checkmark grows from end=0 to 1-end=1 over 100ms. It starts after the 66ms shrink,
        // once the inner box has vanished.
        val animator = ValueAnimator.ofFloat(end, 1F - end)
        animator.setDuration(animationDuration)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
          checkmarkScale = it.animatedValue as Float
          postInvalidate()
        }
        animator.startDelay = shrinkAnimationTime
        animator.start()
      } else {
        // Unchecking removes the checkmark immediately, with no animation.
        checkmarkScale = 0f
      }
    }

  var glowable = false
    set(value) {
      // The glow starts only when it is enabled while the inner box is fully shown.
      if (value && floorScale == 1f) {
        startGlow()
      }
      field = value
      requestLayout()
    }

  var glowWidth: Int = 0
    set(value) {
      field = value
      // Replaces the animator so that glowSize swings from boxSize to boxSize + 2 * glowWidth and
      // back. For example, a 60px box with a width of 6 gives 60 → 72 → 60. The new animator has
      // no listener or duration until startGlow runs.
      animator.cancel()
      animator = ValueAnimator.ofFloat(boxSize.toFloat(), boxSize + glowWidth * 2f, boxSize.toFloat())
      if (glowable && floorScale == 1f) {
        startGlow()
      }
    }

  /**
   * Reassigned in init: first the primary colour, then the styled attribute at index 0.
   */
  private var defaultColor: Int = 0
  private val checkedColor: Int
  private val boxColor: Int
  private val glowColor: Int
  private val glowErrorColor: Int
  private val errorColor: Int
  private val checkmark: Drawable

  /**
   * Base unit for every animation: the box pulse, the checkmark, and the glow cycle at 20 times
   * this value.
   */
  private val animationDuration = 100L
  private var animator = ValueAnimator.ofFloat(0f, 0f, 0f)
  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }
  private val center: PointF = PointF()
  private val boxSize: Int

  private var boxThickness: Float = 0.0F
  private var boxScale: Float = 1.0f
  private var floorScale: Float = 1.0f
  /**
   * 0 means hidden; the checkmark is drawn into a point-sized bounds rectangle.
   */
  private var checkmarkScale: Float = 0f
  private var errorState: Boolean = false
  private var innerSize: Float
  private var glowSize: Float
  private var cornerRadius: Float = 0f

  init {
    defaultColor = getColorPrimary(context)
    checkedColor = getColorPrimary(context)
    boxColor = getColorSurface(context)
    glowColor = ContextCompat.getColor(context, R.color.glow_color)
    glowErrorColor = ContextCompat.getColor(context, R.color.glow_color_error)
    errorColor = ContextCompat.getColor(context, R.color.checkbox_glow_color_error)
    checkmark = tintDrawable(
      ContextCompat.getDrawable(context, R.drawable.ic_24_checkmark)!!,
      context.getColorOnPrimary(), PorterDuff.Mode.SRC_IN
    )
    boxSize = dp2px(resources, 20f).toInt()
    // Provisional value with a thickness of 0; setBoxThickness recomputes it from the attribute
    // below.
    innerSize = boxSize - 2 * boxThickness
    glowSize = boxSize.toFloat()

    val typedArray = context.obtainStyledAttributes(attrs,
      R.styleable.ZendeNoCheckbox, 0, 0
    )
    // glowable is read before glowWidth. The glowWidth setter then builds the real glow animator
    // and starts it if glowable is set.
    glowable = typedArray.getBoolean(2, false)
    glowWidth = typedArray.getDimension(3, 0F).toInt()
    // Defaults to a 2dp border, which leaves a 16dp inner box inside the 20dp box.
    setBoxThickness(typedArray.getDimension(1, dp2px(resources, 2f)))
    defaultColor = typedArray.getColor(0, getColorPrimary(context))
    cornerRadius = typedArray.getDimension(4, 0F)
  }

  fun showError() {
    errorState = true
    invalidate()
  }

  private fun startGlow() {
    // One glow cycle lasts 2000ms and repeats until it is cancelled or paused.
    animator.setDuration(animationDuration * 20)
    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener {
      glowSize = it.animatedValue as Float
      postInvalidate()
    }
    animator.repeatCount = ValueAnimator.INFINITE
    animator.start()
  }


  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Restarts the existing glow animator after reattachment; onDetachedFromWindow cancels it.
    if (glowable && floorScale == 1f) {
      animator.start()
    }
  }

  override fun onDetachedFromWindow() {
    animator.cancel()
    super.onDetachedFromWindow()
  }

  private fun drawBox(canvas: Canvas) {
    // The error colour needs the error state, glowable, and a fully shown inner box. Otherwise the
    // colour follows the checked state.
    paint.color = when {
      errorState && glowable && floorScale == 1f -> errorColor
      isChecked -> checkedColor
      else -> defaultColor
    }
    val boxRadius = dp2px(context.resources, 2f)
    canvas.drawRoundRect(
      RectF(
        center.x - boxSize / 2 * boxScale, center.y - boxSize / 2 * boxScale,
        center.x + boxSize / 2 * boxScale, center.y + boxSize / 2 * boxScale
      ), boxRadius, boxRadius, paint
    )
  }

  /**
   * The inner box covers the outer box except for a border of boxThickness. Scaling it by
   * floorScale down to 0 leaves the whole box in the outer colour.
   */
  private fun drawInnerBox(canvas: Canvas) {
    paint.color = boxColor
    canvas.drawRoundRect(
      RectF(
        center.x - innerSize / 2 * floorScale, center.y - innerSize / 2 * floorScale,
        center.x + innerSize / 2 * floorScale, center.y + innerSize / 2 * floorScale,
      ), cornerRadius, cornerRadius, paint
    )
  }

  private fun drawCheckmark(canvas: Canvas) {
    // An 18dp square around the centre, scaled by checkmarkScale; at a scale of 0.5 it spans 9dp.
    checkmark.setBounds(
      (center.x - dp2px(resources, 18f) / 2 * checkmarkScale).toInt(),
      (center.y - dp2px(resources, 18f) / 2 * checkmarkScale).toInt(),
      (center.x + dp2px(resources, 18f) / 2 * checkmarkScale).toInt(),
      (center.y + dp2px(resources, 18f) / 2 * checkmarkScale).toInt(),
    )
    checkmark.draw(canvas)
  }

  private fun drawGlow(canvas: Canvas) {
    // The glow is a square of glowSize centred on the box, so it shows only where it extends past
    // the box.
    paint.color = if (errorState) glowErrorColor else glowColor
    val glowRadius = dp2px(context.resources, 4f)
    canvas.drawRoundRect(
      RectF(
        center.x - glowSize / 2, center.y - glowSize / 2,
        center.x + glowSize / 2, center.y + glowSize / 2
      ), glowRadius, glowRadius, paint
    )
  }

  private fun setBoxThickness(thickness: Float) {
    boxThickness = thickness
    innerSize = boxSize - 2 * boxThickness
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The measure specs are ignored. For example, a 60px box, a glowWidth of 6 and no padding
    // measure 72 × 72, with the centre at 6 + 30 = 36.
    val glowAddition = 2 * glowWidth
    val measuredWidth = boxSize + paddingLeft + paddingRight + glowAddition
    val measuredHeight = boxSize + paddingTop + paddingBottom + glowAddition
    center.set(
      paddingLeft + glowWidth + boxSize / 2F,
      paddingTop + glowWidth + boxSize / 2F
    )
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  // The glow animation stops while the inner box is hidden and restarts once it is fully shown.
  private fun setFloorScale(floorScale: Float) {
    this.floorScale = floorScale
    // Exact float comparisons; they match because ValueAnimator reports the exact end values 0 and
    // 1 when it finishes.
    if (this.floorScale == 0f) {
      animator.cancel()
    }
    if (this.floorScale == 1.0f) {
      animator.start()
    }
  }

  override fun onDraw(canvas: Canvas) {
    // Drawn bottom-up, so each later layer covers the earlier ones. The glow appears only while
    // the inner box is fully shown.
    if (floorScale == 1f) drawGlow(canvas)
    drawBox(canvas)
    drawInnerBox(canvas)
    drawCheckmark(canvas)
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    // Pausing keeps the glow's progress, so regaining focus resumes it where it stopped; this
    // happens only for glowable boxes.
    if (hasWindowFocus && glowable) {
      animator.resume()
    } else if (!hasWindowFocus && glowable) {
      animator.pause()
    }
  }
}
