/*
 * Draws one indicator drawable per adapter item in a horizontal row, and blends each one's scale
 * and color between its selected and unselected look by its distance from a fractional current
 * position. Subclasses supply currentPosition and itemCount. rebuildDrawables creates the
 * drawables through the factory and registers them with the host view. onLayout places them in a
 * row centered in the content area, mirrored in RTL. updateDrawableStates must run whenever the
 * position changes. Measurement reserves room for every dot at its selected size.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import se.brarafen.riktigavykort.R
import app.support.ArgbEvaluator
import app.support.Interpolations
import com.melsanor.apputils.appcompat.ui.DrawableHostView
import com.melsanor.apputils.common.ui.ResourcesKt.dp2pxSize
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Base class for pager indicator implementations. Provides the means to easily create, configure and change the indicator items
 * corresponding with the number of items in the paged adapter.
 */
abstract class BasePagerIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.bbPagerIndicatorStyle,
        defStyleRes: Int = R.style.Widget_App_PagerIndicator
) : DrawableHostView(context, attrs, defStyleAttr) {

    private val bounds = Rect()
    /**
     * Both colors are cached from the color state list by the color setter and read by
     * updateDrawableStates.
     */
    private var unselectedColor: Int = 0
    private var selectedColor: Int = 0
    /**
     * The size of each single indicator
     */
    var diameter: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * The color for each indicator
     */
    var color: ColorStateList = ColorStateList.valueOf(Color.WHITE)
        set(value) {
            field = value
            // Resolves the enabled and enabled+selected states, falling back to the list's default
            // color when a state has no entry.
            unselectedColor = value.getColorForState(ENABLED_STATE_SET, value.defaultColor)
            selectedColor = value.getColorForState(ENABLED_SELECTED_STATE_SET, value.defaultColor)
            // Existing drawables get their blended colors again, so a new color shows without
            // rebuilding them.
            updateDrawableStates()
            invalidate()
        }

    /**
     * The scale for the selected indicator
     */
    var selectedScale: Float = 0.toFloat()
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * The spacing between each indicator item
     */
    var spacing: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * The color filter to apply to all indicators
     */
    var colorFilter: ColorFilter? = null
        set(value) {
            field = value
            // Reaches only drawables already registered; rebuildDrawables copies the filter onto
            // drawables it creates later.
            for (drawable in drawables) {
                drawable.colorFilter = value
            }
        }

    /**
     * The factory for generating the indicator drawables
     */
    var drawableFactory: PagerIndicatorDrawableFactory = DefaultDrawableFactory
        set(value) {
            field = value
            // Replacing the factory discards the current look, so every drawable is recreated.
            rebuildDrawables()
        }

    init {
        // Clears the will-not-draw flag so the view is drawn at all.
        setWillNotDraw(false)

        // Populate default values
        diameter = dp2pxSize(resources, 5f)
        // These defaults are set before the style is read so that they become the fallback values
        // in the attribute lookups below; a 5dp diameter gives a 10dp spacing.
        selectedScale = 1.8f
        spacing = diameter * 2
        color = ColorStateList.valueOf(Color.WHITE)

        // Inflate with provided style
        val a = context.obtainStyledAttributes(attrs, R.styleable.BasePagerIndicator, defStyleAttr, defStyleRes)
        // A resource reference is loaded as a full ColorStateList so per-state colors work;
        // otherwise a plain color is read, defaulting to red in the layout editor and white at
        // runtime.
        val resourceId = a.getResourceId(R.styleable.BasePagerIndicator_android_color, 0)
        val stateList = resourceId.takeUnless { it == 0 }?.let { AppCompatResources.getColorStateList(context, it) }
                ?: ColorStateList.valueOf(a.getColor(R.styleable.BasePagerIndicator_android_color, if (isInEditMode) Color.RED else Color.WHITE))
        color = stateList
        diameter = a.getDimensionPixelSize(R.styleable.BasePagerIndicator_bbPagerIndicatorDiameter, diameter)
        selectedScale = a.getFloat(R.styleable.BasePagerIndicator_bbPagerIndicatorSelectedScale, selectedScale)
        // getDimensionPixelOffset truncates, while diameter uses getDimensionPixelSize, which
        // rounds.
        spacing = a.getDimensionPixelOffset(R.styleable.BasePagerIndicator_bbPagerIndicatorSpacing, spacing)
        // The TypedArray must be recycled once all attributes have been read.
        a.recycle()
    }

    /**
     * The currently selected indicator item position
     */
    protected abstract val currentPosition: Float

    /**
     * The number of items
     */
    protected abstract val itemCount: Int

    private fun layoutDrawables() {
        val indicatorCount = drawables.size
        val centerY = height / 2
        // Holds half the scaled dot size, floored: diameter 10 and scale 1.8 give 9, so each slot
        // is 18 px wide.
        val selectedDiameter = floor(diameter * selectedScale / 2).toInt()
        // Free horizontal space left after all slots and gaps; it can go negative when the view is
        // too narrow.
        val dx = width - paddingLeft - paddingRight - (selectedDiameter * indicatorCount * 2 + (indicatorCount - 1) * spacing)
        var x: Int
        val increment: Int
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the LTR start, so with the same numbers the first item sits at 78 and the
            // next items step left.
            x = width - paddingRight - (dx + selectedDiameter * 2).toFloat().div(2).roundToInt()
            increment = -(selectedDiameter * 2 + spacing)
        } else {
            // Center of the first slot is half the free space plus half a slot. For width 100, no
            // padding, 3 items, slot 18 and spacing 10: dx = 26, so the centers are 22, 50 and 78.
            x = paddingLeft + (dx + selectedDiameter * 2).toFloat().div(2).roundToInt()
            increment = selectedDiameter * 2 + spacing
        }
        for (drawable in drawables) {
            // An empty rect moved to the slot center and inset by a negative half-size becomes a
            // square of the selected size centered there. The rect can be reused because setBounds
            // copies its coordinates.
            bounds.setEmpty()
            bounds.offsetTo(x, centerY)
            bounds.inset(-selectedDiameter, -selectedDiameter)
            drawable.bounds = bounds
            x += increment
        }
        // Bounds are recomputed, so scale and color are applied again to match the current
        // position.
        updateDrawableStates()
    }

    /**
     * Repopulates the indicator drawables
     */
    protected fun rebuildDrawables() {
        refreshDrawables()
        repeat(itemCount) {
            drawableFactory.createDrawable(it).apply {
                // Invalidation requests from each drawable go to this view, which accepts them
                // through verifyDrawable.
                callback = this@BasePagerIndicator
                colorFilter = this@BasePagerIndicator.colorFilter
                registerDrawable(this, true)
            }
        }
        // The new drawables have no bounds until the next layout pass.
        requestLayout()
    }

    /**
     * Sets the state of all drawable based on the currently selected item
     */
    protected fun updateDrawableStates() {
        for ((i, drawable) in drawables.withIndex()) {
            // Distance from the current position, capped at 1. At position 1.25, item 1 gets 0.25,
            // item 2 gets 0.75 and item 0 gets 1.
            val alpha = abs(currentPosition - i).coerceAtMost(1.0f)
            (drawable as IndicatorDrawable).apply {
                // The result is divided by selectedScale because the bounds already have the
                // selected size, so the scale is relative to those bounds.
                this.scale = Interpolations.lerp(selectedScale, 1f, alpha) / selectedScale
                this.color = ArgbEvaluator.interpolateArgb(alpha, selectedColor, unselectedColor)
            }
        }
    }

    // LIFECYCLE
    override fun getSuggestedMinimumHeight(): Int {
        val verticalPadding = paddingTop + paddingBottom
        // Full selected dot height plus padding, rounded up: diameter 10, scale 1.8 and padding 4
        // give 22.
        return maxOf(
                ceil(diameter * selectedScale + verticalPadding).toInt(),
                super.getSuggestedMinimumHeight()
        )
    }

    override fun getSuggestedMinimumWidth(): Int {
        val horizontalPadding = paddingLeft + paddingRight
        var w = super.getSuggestedMinimumWidth()
        // With no items, the base minimum width is kept unchanged.
        itemCount.takeIf { it > 0 }?.let { indicatorCount ->
            w = maxOf(
                    (diameter * selectedScale * indicatorCount + spacing * (indicatorCount - 1) + horizontalPadding).let { ceil(it).toInt() },
                    w
            )
        }
        return w
    }

    override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        layoutDrawables()
    }

    override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
    ) {
        var w = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var h = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // EXACTLY keeps the spec size; AT_MOST takes the smaller of the limit and the suggested
        // minimum; UNSPECIFIED takes the minimum.
        when (widthMode) {
            MeasureSpec.AT_MOST -> w = minOf(w, suggestedMinimumWidth)
            MeasureSpec.UNSPECIFIED -> w = suggestedMinimumWidth
        }
        when (heightMode) {
            MeasureSpec.AT_MOST -> h = minOf(h, suggestedMinimumHeight)
            MeasureSpec.UNSPECIFIED -> h = suggestedMinimumHeight
        }
        setMeasuredDimension(w, h)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets the registered indicator drawables invalidate and schedule on this view.
        return super.verifyDrawable(who) ||
                who in drawables
    }

    companion object {

        /**
         * State sets used by the color setter to pick the unselected and selected colors.
         */
        private val ENABLED_STATE_SET = intArrayOf(android.R.attr.state_enabled)
        private val ENABLED_SELECTED_STATE_SET = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected)
    }
}
