/*
 * Shows the front of a postcard as a constraint layout with four image slots, two guidelines with
 * square spacing views between them, and a decoration layer on top. A presenter, injected through
 * attachComponent, is attached and started when the view joins a window. It pushes a format, a
 * layout and a frame into showFormatAndLayout, and image URLs and crops by slot index into
 * showLayoutNames and showTransforms. Each measure pass works out a size: from the format's aspect
 * ratio in editing mode, otherwise from the given size plus bleed. It then derives padding,
 * spacing-view sizes and corner radii from the shorter side of that size and the stored frame
 * ratios.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.support.Optional
import com.melsanor.apputils.common.ui.LinearEase
import com.melsanor.apputils.common.ui.AnimatorExtensionsKt.cancelIfStarted
import com.melsanor.apputils.common.ui.ResourcesKt.dp2px
import com.melsanor.apputils.common.ui.ResourcesKt.dp2pxSize
import com.squareup.picasso.Picasso
import se.zendeno.postcards.common.extensions.getX
import se.zendeno.postcards.common.extensions.getY
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationEditor
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView
import se.zendeno.postcards.createpostcardflow.postcard.front.PostcardViewInjector
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardLayoutResourcesKt.toLayoutResource
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardView2
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewRenderer
import se.zendeno.postcards.data.CustomFrame
import se.zendeno.postcards.data.ImageTransform
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardFormat.RECTANGULAR_LANDSCAPE
import se.zendeno.postcards.data.PostcardFormat.RECTANGULAR_PORTRAIT
import se.zendeno.postcards.data.PostcardFormat.SQUARE
import se.zendeno.postcards.data.PostcardLayout
import se.brarafen.riktigavykort.R
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.tan
import java.util.UUID
import javax.inject.Inject

class PostcardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0) : ConstraintLayout(context, attributeSet, defaultStyle), PostcardView2, DecorationEditor {

    /**
     * Lateinit, so attachComponent must have injected it before the view is attached to a window,
     * or onAttachedToWindow throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: PostcardViewRenderer
    @Inject lateinit var picasso: Picasso
    /**
     * A BehaviorSubject keeps the latest layout id and replays it to each new subscriber.
     */
    @Inject lateinit var layoutIdSubject: io.reactivex.subjects.BehaviorSubject<Optional<String>>

    var format: PostcardFormat
        private set

    val decorationsHolderView: PostcardDecorationsHolderView

    private val image1: PostcardImageView
    private val image2: PostcardImageView
    private val image3: PostcardImageView
    private val image4: PostcardImageView

    /**
     * The order here fixes the slot index used by showLayoutNames, showTransforms, onImageSelected
     * and transformImage: image1 is index 0, image4 is index 3.
     */
    val images: List<PostcardImageView>

    val primaryGuideline: Guideline
    val secondaryGuideline: Guideline

    private val primarySpacingView: View
    private val secondarySpacingView: View

    /**
     * The width in pixels of 24dp on this device's screen density.
     */
    val guidelineTouchWidth: Int

    val progressDrawable: Drawable

    private var previewMode = false

    /**
     * Turning editing off makes all four image slots non-clickable and non-focusable, then
     * redraws.
     */
    var editingEnabled = true
        set(value) {
            field = value

            images.forEach {
                it.isClickable = value
                it.isFocusable = value
            }

            invalidate()
        }


    var focusedImage: PostcardImageView? = null

    /**
     * Border width as a fraction of the shorter side, set from the custom frame; zero turns all
     * padding off in applyPadding.
     */
    var lastBorderSize = 0f

    /**
     * Fraction of the shorter side used as the edge length of the square primary spacing view;
     * only replaced when the layout has a primary divider, otherwise the previous value stays.
     */
    private var primarySpacingRatio = 0f

    private var secondarySpacingRatio = 0f

    private var cornerRadiusRatio = 0f

    /**
     * Fraction of the shorter side added as bleed around the card; changing it requests a new
     * layout because onMeasure reads it.
     */
    var bleedPercentage = 0f
        set(value) {
            field = value
            requestLayout()
        }

    private var layoutId: String? = null

    private var editingDecorationId: UUID? = null

    /**
     * Each image is asked to refresh its drawable state so that the new flag can take effect in
     * it.
     */
    var showMissingImagePlus: Boolean = false
        set(value) {
            field = value
            images.forEach {
                it.refreshDrawableState()
            }
        }

    init {
        inflate(context, R.layout.view_postcard, this)
        // Set default to dummy value. This will immediately
        // be overwritten when presenter calls showFormatAndLayout()
        format = PostcardFormat.RECTANGULAR_LANDSCAPE
        decorationsHolderView = findViewById(R.id.decoration_view)
        image1 = findViewById(R.id.layout_image_1)
        image2 = findViewById(R.id.layout_image_2)
        image3 = findViewById(R.id.layout_image_3)
        image4 = findViewById(R.id.layout_image_4)
        images = listOf(image1, image2, image3, image4)
        primaryGuideline = findViewById(R.id.primary_guideline)
        secondaryGuideline = findViewById(R.id.secondary_guideline)
        primarySpacingView = findViewById(R.id.primary_spacing)
        secondarySpacingView = findViewById(R.id.secondary_spacing)

        guidelineTouchWidth = dp2pxSize(context.resources, 24f)

        progressDrawable = LoadingShimmerDrawable(context)

        // Without this, a ConstraintLayout skips its own drawing pass and the view would not draw
        // itself.
        setWillNotDraw(false)
        setBackgroundResource(R.color.zendeno_white)
    }

    override fun getEditingDecoration(): UUID? = editingDecorationId

    fun setEditingDecoration(value: UUID?) {
            editingDecorationId = value
        }

    /**
     * Returns previewMode, which only createForEditing sets to true.
     */
    override fun isEditing() = previewMode

    /**
     * Landscape cards are wider than tall and portrait ones taller than wide, so the shorter side
     * is height for landscape and width for the other two formats.
     */
    override fun getShortestPostcardDimension(): Int =
        when (format) {
            SQUARE -> width
            RECTANGULAR_PORTRAIT -> width
            RECTANGULAR_LANDSCAPE -> height
        }

    /**
     * A placeholder that fills its bounds, minus an inset, with a grey rounded rectangle and
     * sweeps a skewed light bar across it on a repeating one-second linear animation.
     */
    class LoadingShimmerDrawable(context: Context) : Drawable(), Animatable {

        private val barWidth = dp2px(context.resources, 40f)
        private var inset = dp2px(context.resources, 8f)
        private val barCornerRadius = dp2px(context.resources, 3f)

        @ColorInt
        private val backgroundColor = ContextCompat.getColor(context, R.color.zendeno_background_grey)
        private val shimmerColor = 0xC0FFFFFF.toInt()

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        /**
         * The animated value is a fraction of the bounds width for the bar's left edge. Starting
         * at -0.5 and ending at 1.5 lets the bar enter from outside the left side and leave past
         * the right side before the loop restarts.
         */
        private val animator = ValueAnimator.ofFloat(-0.5f, 1.5f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearEase.INSTANCE
            duration = 1000

            // Each animation frame invalidates the drawable so draw runs again with the new bar
            // position.
            addUpdateListener { _ ->
                invalidateSelf()
            }
        }

        override fun draw(canvas: Canvas) {
            paint.color = backgroundColor
            canvas.drawRoundRect(inset, inset, bounds.right - inset, bounds.bottom - inset, barCornerRadius, barCornerRadius, paint)

            // The skew is applied only between save and restoreToCount, so the background
            // rectangle and later draws are not skewed.
            val saveCount = canvas.save()
            canvas.skew(tan(-35f), 0f)

            paint.color = shimmerColor

            // For a 200 px wide drawable with an animated value of 0.25, the bar runs from x = 50
            // to 50 plus barWidth, before the skew.
            val left = (bounds.width().toFloat() * (animator.animatedValue as Float))
            val right = left + barWidth
            val top = 0.toFloat()
            val bottom = bounds.bottom.toFloat()

            canvas.drawRect(left, top, right, bottom, paint)

            canvas.restoreToCount(saveCount)
        }

        override fun isRunning() = animator.isRunning

        /**
         * Hiding the drawable cancels the animation. Showing it starts the animation only when
         * restart is true, so showing it with restart false leaves a stopped animation stopped.
         */
        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
            if (!visible) {
                cancelIfStarted(animator)
            }

            if (visible && restart) {
                animator.start()
            }

            return super.setVisible(visible, restart)
        }

        override fun start() {
            animator.start()
        }

        override fun stop() {
            cancelIfStarted(animator)
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        override fun getOpacity() = PixelFormat.TRANSLUCENT

        fun setInset(inset: Float) {
            this.inset = inset
        }
    }

    /**
     * Grows each measured dimension by borderPadding on both sides, so borderPadding must be
     * computed before this is called.
     */
    private fun paddedSize(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        Point(View.MeasureSpec.getSize(widthMeasureSpec) + borderPadding * 2,
                View.MeasureSpec.getSize(heightMeasureSpec) + borderPadding * 2)

    /**
     * Both spacing views are made square, with an edge of the shorter side times their ratio; for
     * example, 660 × 0.02 gives 13 px.
     */
    private fun sizeSpacingViews(width: Int, height: Int) {
        primarySpacingView.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = (min(height, width) * primarySpacingRatio).roundToInt()
            this.height = this.width
        }

        secondarySpacingView.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = (min(height, width) * secondarySpacingRatio).roundToInt()
            this.height = this.width
        }
    }

    /**
     * All four sides get the same padding: the bleed padding plus the border width. For example,
     * with a shorter side of 660 and lastBorderSize 0.05, 33 plus a borderPadding of 30 gives 63.
     * A border size of exactly zero gives zero padding even when there is bleed.
     */
    private fun applyPadding(width: Int, height: Int) {
        val paddingSize = (min(height, width) * lastBorderSize).roundToInt()

        setPadding(
            if(lastBorderSize == 0f) 0 else borderPadding + paddingSize,
            if(lastBorderSize == 0f) 0 else borderPadding + paddingSize,
            if(lastBorderSize == 0f) 0 else borderPadding + paddingSize,
            if(lastBorderSize == 0f) 0 else borderPadding + paddingSize
        )
    }

    /**
     * Every image slot gets the same radius, for example 660 × 0.03 = 19.8 px.
     */
    private fun applyCornerRadius(width: Int, height: Int) {
        val cornerRadius = min(height, width) * cornerRadiusRatio
        images.forEach {
            it.setCornerRadius(cornerRadius)
        }
    }

    /**
     * Decides the final size, derives padding, spacing and corner radii from it, and then measures
     * the children with that size forced as EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val size = when {
            // In editing mode the size follows the format's aspect ratio and bleed is not added to
            // it. borderPadding is still computed here, from that size, and applyPadding uses it.
            isEditing() -> {
                val minimumSize = resolveSize(widthMeasureSpec, heightMeasureSpec, format)
                borderPadding = (min(minimumSize.x, minimumSize.y) * bleedPercentage / 2f).roundToInt()
                minimumSize
            }
            else -> {
                // Otherwise the given sizes are taken as they are and bleed is added around them.
                // For example, with 1000 × 600 and bleedPercentage 0.1, borderPadding = 600 × 0.1
                // / 2 = 30, and paddedSize returns 1060 × 660.
                borderPadding = (min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)) * bleedPercentage / 2f).roundToInt()
                paddedSize(widthMeasureSpec, heightMeasureSpec)
            }
        }

        // The size may be the shared scratchPoint, so its values are copied out at once, before
        // anything else can call resolveSize.
        val width = size.getX()
        val height = size.getY()
        applyPadding(width, height)
        sizeSpacingViews(width, height)
        applyCornerRadius(width, height)
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }

    /**
     * Loading a constraint set from a layout resource is skipped when the layout key and the
     * format are both unchanged, so repeated calls with the same values do nothing.
     */
    private fun applyLayout(format: PostcardFormat, layout: PostcardLayout) {
        if (layoutId == layout.key && this.format == format) {
            return
        }

        ConstraintSet().apply {
            load(context, toLayoutResource(layout))
            applyTo(this@PostcardView)
        }

        layoutId = layout.key
        this.format = format
    }

    /**
     * The map is keyed by slot index; a slot with no entry is given a null URL.
     */
    override fun showLayoutNames(images: Map<Int, String>) {
        this.images.forEachIndexed() { i, image ->
            image.setImageUrl(images[i])
        }
    }

    /**
     * Bleed padding in pixels for one side, set on every onMeasure and read by paddedSize and
     * applyPadding.
     */
    private var borderPadding: Int = 0

    override fun showFormatAndLayout(format: PostcardFormat, layout: PostcardLayout, customFrame: CustomFrame) {
        applyLayout(format, layout)
        // Both guidelines are reset to the start edge first, so a layout without a given divider
        // leaves that guideline at zero.
        primaryGuideline.setGuidelineBegin(0)
        secondaryGuideline.setGuidelineBegin(0)
        if (layout is PostcardLayout.PrimaryDividerLayout) {
            primaryGuideline.setGuidelinePercent(layout.primaryDividerRatio)
            primarySpacingRatio = customFrame.spacing
        }
        if (layout is PostcardLayout.SecondaryDividerLayout) {
            secondaryGuideline.setGuidelinePercent(layout.secondaryDividerRatio)
            secondarySpacingRatio = customFrame.spacing
        }

        lastBorderSize = customFrame.borderSize

        cornerRadiusRatio = customFrame.cornerRadius

        // The new border, spacing and corner ratios only take effect in onMeasure, so a new layout
        // pass is requested.
        requestLayout()

        decorationsHolderView.setFormat(format)
    }

    /**
     * The presenter is attached, restored with no saved state, and started, in that order. This is
     * skipped inside the layout editor, where nothing has been injected.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.attach(this)
            presenter.restoreState(null)
            presenter.start()
        }
    }

    /**
     * Teardown runs in the reverse order: stop, then detach.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.stop()
            presenter.detach()
        }
    }

    fun publishLayoutId(layoutId: String) {
        layoutIdSubject.onNext(Optional.Present(layoutId))
    }

    fun isFocusedImage(view: PostcardImageView) = view == focusedImage

    fun onImageSelected(view: PostcardImageView) {
        presenter.renderPage(images.indexOf(view))
    }

    fun transformImage(imageView: PostcardImageView, imageTransform: ImageTransform, withAnimation: Boolean, singleMovement: Boolean) {
        presenter.renderState(images.indexOf(imageView), imageTransform, withAnimation, singleMovement)
    }

    /**
     * Slots without an entry in the map get a null crop.
     */
    override fun showTransforms(transforms: Map<Int, ImageTransform>) {
        images.forEachIndexed() { i, image ->
            image.setCrop(transforms[i])
        }
    }

    /**
     * Must run before the view is attached, so that the presenter and the other fields are set
     * when onAttachedToWindow uses them.
     */
    fun attachComponent(component: PostcardViewInjector) {
        component.injectPostcardView(this)
        component.injectDecorations(decorationsHolderView)
    }

    companion object {
        // A-series paper aspect ratio (square root of two)
        private const val RATIO = 1.4142135f

        /**
         * One Point shared by every PostcardView and returned by resolveSize. Each call overwrites
         * it, so callers must read the result before the next call.
         */
        private val scratchPoint = Point()

        /**
         * The only place previewMode is set to true, which makes isEditing return true and
         * onMeasure size by aspect ratio.
         */
        fun createForEditing(context: Context) =
            PostcardView(context).apply { previewMode = true }

        /**
         * Picks the largest size with the format's aspect ratio that fits the measure specs. When
         * both specs are EXACTLY it returns them unchanged, even if their ratio differs. It throws
         * IllegalArgumentException when neither dimension is constrained.
         */
        fun resolveSize(widthMeasureSpec: Int, heightMeasureSpec: Int,
                        format: PostcardFormat): Point {
            val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
            val widthAvailableSize = View.MeasureSpec.getSize(widthMeasureSpec)

            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val heightAvailableSize = View.MeasureSpec.getSize(heightMeasureSpec)

            val boundedWidth: Int
            val boundedHeight: Int

            if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                return scratchPoint.apply { set(widthAvailableSize, heightAvailableSize) }
            }

            when (format) {
                RECTANGULAR_LANDSCAPE -> when (widthMode) {
                    View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY -> when (heightMode) {
                        // Both sides are upper bounds, so each side is capped by what the other
                        // allows. For example, with 1000 × 600: maxWidth = min(1000, 849) = 849
                        // and maxHeight = min(600, 707) = 600. Since 849 / 1.414 is about 600.3,
                        // which is over 600, the else branch gives 849 × 600.
                        View.MeasureSpec.AT_MOST -> {
                            val maxWidth = min(widthAvailableSize, (heightAvailableSize * RATIO).roundToInt())
                            val maxHeight = min(heightAvailableSize, (widthAvailableSize / RATIO).roundToInt())
                            if (maxWidth / RATIO <= maxHeight) {
                                boundedHeight = (maxWidth / RATIO).roundToInt()
                                boundedWidth = maxWidth
                            } else {
                                boundedHeight = maxHeight
                                boundedWidth = (maxHeight * RATIO).roundToInt()
                            }
                        }
                        // Height is fixed, so the width follows from it and is capped by the
                        // available width. For example, a height of 600 gives a width of 849, and
                        // the height is then recomputed from that width as 600.
                        View.MeasureSpec.EXACTLY -> {
                            boundedWidth =
                                    (heightAvailableSize * RATIO).roundToInt().coerceAtMost(widthAvailableSize)
                            boundedHeight = (boundedWidth / RATIO).roundToInt()
                        }
                        // Width is an upper bound and height is free, so the full available width
                        // is used.
                        View.MeasureSpec.UNSPECIFIED -> {
                            boundedWidth = widthAvailableSize
                            boundedHeight = (boundedWidth / RATIO).roundToInt()
                        }
                        else -> {
                            throw AssertionError()
                        }
                    }
                    View.MeasureSpec.UNSPECIFIED -> when (heightMode) {
                        View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY -> {
                            boundedHeight = heightAvailableSize
                            boundedWidth = (boundedHeight * RATIO).roundToInt()
                        }
                        View.MeasureSpec.UNSPECIFIED -> {
                            throw IllegalArgumentException("PostcardView has no inherent size, requires at least a width or a height")
                        }
                        else -> {
                            throw AssertionError()
                        }
                    }
                    else -> {
                        throw AssertionError()
                    }
                }
                // The same as the landscape case with the roles of width and height swapped. For
                // example, with 600 × 1000 at most: maxWidth = min(600, 707) = 600 and maxHeight =
                // min(1000, 849) = 849. Since 600 × 1.414 is about 848.5, which is at most 849,
                // the result is 600 × 849.
                RECTANGULAR_PORTRAIT -> when (heightMode) { // swap width/height for the ifs
                    View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY -> when (widthMode) {
                        View.MeasureSpec.AT_MOST -> {
                            val maxWidth = min(widthAvailableSize, (heightAvailableSize / RATIO).roundToInt())
                            val maxHeight = min(heightAvailableSize, (widthAvailableSize * RATIO).roundToInt())
                            if (maxWidth * RATIO <= maxHeight) {
                                boundedHeight = (maxWidth * RATIO).roundToInt()
                                boundedWidth = maxWidth
                            } else {
                                boundedHeight = maxHeight
                                boundedWidth = (maxHeight / RATIO).roundToInt()
                            }
                        }
                        View.MeasureSpec.EXACTLY -> {
                            boundedHeight =
                                    (widthAvailableSize * RATIO).roundToInt().coerceAtMost(heightAvailableSize)
                            boundedWidth = (boundedHeight / RATIO).roundToInt()
                        }
                        View.MeasureSpec.UNSPECIFIED -> {
                            boundedHeight = heightAvailableSize
                            boundedWidth = (boundedHeight / RATIO).roundToInt()
                        }
                        else -> {
                            throw AssertionError()
                        }
                    }
                    View.MeasureSpec.UNSPECIFIED -> when (widthMode) {
                        View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY -> {
                            boundedWidth = widthAvailableSize
                            boundedHeight = (boundedWidth * RATIO).roundToInt()
                        }
                        View.MeasureSpec.UNSPECIFIED -> {
                            throw IllegalArgumentException("PostcardView has no inherent size, requires at least a width or a height")
                        }
                        else -> {
                            throw AssertionError()
                        }
                    }
                    else -> {
                        throw AssertionError()
                    }
                }
                // An unconstrained side counts as Integer.MAX_VALUE, so the smaller of the
                // constrained sides wins. For example, width at most 500 with an unspecified
                // height gives 500 × 500.
                SQUARE -> {
                    if (widthMode == View.MeasureSpec.UNSPECIFIED && heightMode == View.MeasureSpec.UNSPECIFIED) {
                        throw IllegalArgumentException("PostcardView has no inherent size, requires at least a width or a height")
                    }
                    val constraintWidth = if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                        Integer.MAX_VALUE
                    } else {
                        widthAvailableSize
                    }
                    val constraintHeight = if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                        Integer.MAX_VALUE
                    } else {
                        heightAvailableSize
                    }
                    boundedWidth = min(constraintWidth, constraintHeight)
                    boundedHeight = boundedWidth
                }
            }

            return scratchPoint.apply { set(boundedWidth, boundedHeight) }
        }
    }

}
