/*
 * Draws and edits the front of a postcard: a ConstraintLayout inflated from view_postcard that
 * holds four PostcardImageView children, a decorations holder and two guidelines that split the
 * card. A presenter drives it through the PostcardFrontView callbacks (layout, image urls,
 * transforms, selection). User actions go back to the presenter rather than being applied
 * directly: selecting an image, dragging a guideline or changing a transform. The companion
 * measure function keeps the card's aspect ratio for the current format. dispatchDraw paints the
 * grid, border, selection outline and drag handles over the children. Dependencies are lateinit
 * and must be injected before the view is attached, because attaching starts the presenter.
 */
package se.zendeno.postcards.createpostcardflow.postcardview.front

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Guideline
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import com.melsanor.apputils.common.optional.Optional
import com.melsanor.apputils.common.optional.toOptional
import com.melsanor.apputils.common.ui.DefaultInterpolator
import com.melsanor.apputils.common.ui.dpToPx
import com.melsanor.apputils.common.ui.dpToPxInt
import com.melsanor.apputils.common.ui.stopAnimation
import com.squareup.picasso.Picasso
import io.reactivex.i.a_2
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.tan
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.postcardview.decoration.DecorationEditor
import se.zendeno.postcards.createpostcardflow.postcardview.decoration.PostcardDecorationsHolderView
import se.zendeno.postcards.createpostcardflow.postcardview.front.presenter.PostcardFrontPresenter
import se.zendeno.postcards.createpostcardflow.postcardview.front.presenter.PostcardFrontView
import se.zendeno.postcards.data.ImageTransform
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardLayout
import se.zendeno.postcards.util.graphics.component1
import se.zendeno.postcards.util.graphics.component2

/**
 * Implements both PostcardFrontView, which the presenter calls, and DecorationEditor; the
 * constructor defaults let it be created from XML or from code.
 */
class PostcardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle),
    PostcardFrontView,
    DecorationEditor {

    /**
     * Inflation must run in this first init block: Kotlin runs property initializers and init
     * blocks in declaration order, so the findViewById calls below would find no children if
     * inflation came later.
     */
    init {
        inflate(context, R.layout.view_postcard, this)
    }

    /**
     * Half-width, in pixels, of the band around a guideline that accepts a drag; it is also the
     * tolerance for a guideline to count as lying on the selected image's edge.
     */
    val guidelineTouchWidth = context.resources.dpToPxInt(12f)

    /**
     * Set only by createForRendering; when true, dispatchDraw draws the children only, without
     * border, grid or selection.
     */
    override var usedForRendering: Boolean = false
        private set
    /**
     * Shared by the clipping outline, the border and the rounded corners of the selection outline,
     * so all three line up.
     */
    private val cornerRadius = context.resources.dpToPx(2f)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.postcard_border_color)
        strokeWidth = context.resources.dpToPx(0.5f)
        style = Paint.Style.STROKE
    }
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.zendeno_blue)
        strokeWidth = context.resources.dpToPx(1f)
        style = Paint.Style.STROKE
    }
    /**
     * Cross-size and length of each pill-shaped drag handle drawn at the middle of a movable image
     * edge.
     */
    private val handleThickness = context.resources.dpToPx(5f)
    private val handleLength = context.resources.dpToPx(48f)

    /**
     * Updated only by applyConstraints; onMeasure and shortestPostcardDimension read it.
     */
    private var format: PostcardFormat = PostcardFormat.RECTANGULAR_LANDSCAPE

    val decorationsHolderView = findViewById<PostcardDecorationsHolderView>(R.id.decoration_view)

    /**
     * Turning editing off makes the image views ignore clicks and focus, and the next draw leaves
     * out the selection outline, handles and grid.
     */
    var editingEnabled: Boolean = true
        set(value) {
            field = value
            imageViews.forEach {
                it.isClickable = value
                it.isFocusable = value
            }
            invalidate()
        }

    /**
     * Each image view recomputes its drawable state when this changes; the flag itself is not read
     * in this class.
     */
    var showMissingImagePlus: Boolean = false
        set(value) {
            field = value
            imageViews.forEach { it.refreshDrawableState() }
        }

    override var editingDecoration: UUID? = null

    /**
     * Exposed for other code; this class neither draws nor starts it.
     */
    val progressDrawable: Drawable = ShimmerDrawable(context)

    /**
     * Holds the drawing state for the thirds grid; enabling it draws the grid over the selected
     * image.
     */
    val grid = GridOverlay()

    /**
     * Assigned by injection; because these are lateinit, reading them before assignment throws.
     * emitLayoutId writes to layoutIdSubject.
     */
    lateinit var layoutIdSubject: a_2<Optional<String>>
    lateinit var presenter: PostcardFrontPresenter

    lateinit var picasso: Picasso

    /**
     * Id of the last layout whose ConstraintSet was applied; applyConstraints compares against it
     * to skip reapplying the same set.
     */
    private var layoutId: String? = null

    private val imageView1 = findViewById<PostcardImageView>(R.id.layout_image_1)
    private val imageView2 = findViewById<PostcardImageView>(R.id.layout_image_2)
    private val imageView3 = findViewById<PostcardImageView>(R.id.layout_image_3)
    private val imageView4 = findViewById<PostcardImageView>(R.id.layout_image_4)
    /**
     * List position (0 to 3) is the image index used in every map key and presenter call in this
     * class.
     */
    private val imageViews =
        listOf(imageView1, imageView2, imageView3, imageView4)
    /**
     * Null when nothing is selected; set only in setSelectedImageIndex.
     */
    private var selectedImage: PostcardImageView? = null

    private val primaryGuideline = findViewById<Guideline>(R.id.primary_guideline)
    private val secondaryGuideline = findViewById<Guideline>(R.id.secondary_guideline)
    /**
     * Guideline being dragged in the current gesture; chosen in onInterceptTouchEvent and cleared
     * on down, up and cancel.
     */
    private var draggedGuideline: Guideline? = null
    /**
     * Reused path for the selection outline, rebuilt by updateOutlinePath.
     */
    private val outlinePath = Path()

    /**
     * Where the current gesture began. It is NaN before any down event, and every comparison with
     * NaN is false, so no guideline can count as draggable then.
     */
    private var touchDownX = Float.NaN
    private var touchDownY = Float.NaN

    init {
        // Clears the will-not-draw flag that ViewGroup sets by default.
        setWillNotDraw(false)

        // Rounded-rectangle outline over the full view with cornerRadius; with clipToOutline set,
        // the children are clipped to these rounded corners.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }

    /**
     * Holds the stripe shader, paint and matrix for the thirds grid; drawStripe moves the shader
     * with the matrix for each stripe, and setting enabled redraws the postcard.
     */
    inner class GridOverlay {

        var enabled = false
            set(value) {
                field = value
                invalidate()
            }

        val stripeWidth = context.resources.dpToPx(2f)
        val matrix = Matrix()
        /**
         * The gradient spans one stripe width along x. The nearly equal stop pairs 0.2499/0.25 and
         * 0.75/0.75001 give hard edges, so the stripe has a centre band from 25% to 75% of its
         * width with a different colour on each side. Lazy with NONE does no locking, so it should
         * be touched from one thread only.
         */
        internal val shader by lazy(LazyThreadSafetyMode.NONE) {
            val shader = LinearGradient(
                0f,
                0f,
                stripeWidth.toFloat(),
                0f,
                intArrayOf(
                    0x00000000,
                    0x33000000,
                    0x99FFFFFF.toInt(),
                    0x99FFFFFF.toInt(),
                    0x33000000,
                    0x00000000
                ),
                floatArrayOf(0f, 0.2499f, 0.25f, 0.75f, 0.75001f, 1f),
                Shader.TileMode.CLAMP
            )
            return@lazy shader
        }
        /**
         * Fill paint that carries the stripe shader; the shader's local matrix, not the rectangle,
         * decides where the gradient falls.
         */
        internal val paint by lazy(LazyThreadSafetyMode.NONE) {
            Paint().apply {
                style = Paint.Style.FILL
                shader = this@GridOverlay.shader
            }
        }
    }

    /**
     * Must run before the view is attached, since onAttachedToWindow reads presenter; the same
     * component also injects the decorations holder child.
     */
    fun inject(component: PostcardFrontComponent) {
        component.inject(this)
        component.inject(decorationsHolderView)
    }

    companion object {
        /**
         * Marks the view as rendering only, so dispatchDraw skips every editing overlay.
         */
        fun createForRendering(context: Context): PostcardView {
            val view = PostcardView(context)
            view.usedForRendering = true
            return view
        }

        /**
         * A single Point reused by every measure call. The next call overwrites its values, so
         * callers must copy them at once, as onMeasure does by destructuring.
         */
        private val sharedPoint = Point()
        /**
         * Turns two measure specs into a size with the format's aspect ratio. When both specs are
         * exact they are used unchanged, even if they break the ratio. Otherwise the factor
         * 1.4142135 relates the long side to the short one, and a square takes the smaller limit.
         * Throws IllegalArgumentException when both specs are UNSPECIFIED.
         */
        fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int, format: PostcardFormat): Point {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // We know the size, so just use it.
                sharedPoint.set(widthSize, heightSize)
                return sharedPoint
            }

            val (width, height) = when (format) {
                PostcardFormat.RECTANGULAR_LANDSCAPE -> {
                    when (widthMode) {
                        MeasureSpec.UNSPECIFIED -> when (heightMode) {
                            // Neither has a limit.
                            MeasureSpec.UNSPECIFIED ->
                                throw IllegalArgumentException("PostcardView has no inherent size, requires at least a width or a height")
                            // No limit on width, so we use the height to calculate a width.
                            else -> {
                                val height = heightSize
                                // Example: height 500 with unlimited width gives width
                                // round(707.1) = 707.
                                val width = (heightSize * 1.4142135f).roundToInt()
                                Pair(width, height)
                            }
                        }
                        MeasureSpec.EXACTLY,
                        MeasureSpec.AT_MOST -> when (heightMode) {
                            // No limit on height, so we use the width to calculate a height.
                            MeasureSpec.UNSPECIFIED -> {
                                val width = widthSize
                                // Example: width 1000 with unlimited height gives height
                                // round(707.1) = 707.
                                val height = (widthSize / 1.4142135f).roundToInt()
                                Pair(width, height)
                            }
                            // The height is fixed, so fit the width within its limit and derive the height from it.
                            MeasureSpec.EXACTLY -> {
                                // The exact height is not kept when the width cap is smaller.
                                // Example: height EXACTLY 600, width AT_MOST 700: width
                                // round(848.5) = 849 is capped to 700, then height round(495.0) =
                                // 495.
                                val width = (heightSize * 1.4142135f).roundToInt().coerceAtMost(widthSize)
                                val height = (width / 1.4142135f).roundToInt()
                                Pair(width, height)
                            }
                            // Both have limits. Take the largest rectangle that fits within both.
                            MeasureSpec.AT_MOST -> {
                                val maxWidth = widthSize
                                val maxHeight = heightSize
                                // Example with max 1000 x 600: widthIfHeightIsMax = min(1000, 849)
                                // = 849 and heightIfWidthIsMax = min(600, 707) = 600; 849 /
                                // 1.4142135 = 600.3 is over 600, so the else branch gives 849 x
                                // 600. With max 700 x 600 the values are 700 and 495; 494.97 <=
                                // 495, so the result is 700 x 495.
                                val widthIfHeightIsMax = min(maxWidth, (maxHeight * 1.4142135f).roundToInt())
                                val heightIfWidthIsMax = min(maxHeight, (maxWidth / 1.4142135f).roundToInt())
                                if (widthIfHeightIsMax / 1.4142135f <= heightIfWidthIsMax) {
                                    val width = widthIfHeightIsMax
                                    val height = (widthIfHeightIsMax / 1.4142135f).roundToInt()
                                    Pair(width, height)
                                } else {
                                    val width = (heightIfWidthIsMax * 1.4142135f).roundToInt()
                                    val height = heightIfWidthIsMax
                                    Pair(width, height)
                                }
                            }
                            else -> throw AssertionError()
                        }
                        else -> throw AssertionError()
                    }
                }
                // Mirror of the landscape case with width and height swapped, so the height is the
                // longer side.
                PostcardFormat.RECTANGULAR_PORTRAIT -> {
                    when (heightMode) {
                        MeasureSpec.UNSPECIFIED -> when (widthMode) {
                            // Neither has a limit.
                            MeasureSpec.UNSPECIFIED ->
                                throw IllegalArgumentException("PostcardView has no inherent size, requires at least a width or a height")
                            // No limit on height, so we use the width to calculate a height.
                            else -> {
                                val width = widthSize
                                // Example: width 500 with unlimited height gives height 707.
                                val height = (widthSize * 1.4142135f).roundToInt()
                                Pair(width, height)
                            }
                        }
                        MeasureSpec.EXACTLY,
                        MeasureSpec.AT_MOST -> when (widthMode) {
                            // No limit on width, so we use the height to calculate a width.
                            MeasureSpec.UNSPECIFIED -> {
                                val height = heightSize
                                val width = (heightSize / 1.4142135f).roundToInt()
                                Pair(width, height)
                            }
                            // The width is fixed, so fit the height within its limit and derive the width from it.
                            MeasureSpec.EXACTLY -> {
                                // Example: width EXACTLY 500, height AT_MOST 600: height 707 is
                                // capped to 600, then width round(424.3) = 424, so the exact width
                                // shrinks.
                                val height = (widthSize * 1.4142135f).roundToInt().coerceAtMost(heightSize)
                                val width = (height / 1.4142135f).roundToInt()
                                Pair(width, height)
                            }
                            // Both have limits. Take the largest rectangle that fits within both.
                            MeasureSpec.AT_MOST -> {
                                val maxHeight = heightSize
                                val maxWidth = widthSize
                                // Example with max 500 wide by 600 high: widthIfHeightIsMax = 424
                                // and heightIfWidthIsMax = 600; 424 x 1.4142135 = 599.6 fits
                                // within 600, giving 424 x 600.
                                val widthIfHeightIsMax = min(maxWidth, (maxHeight / 1.4142135f).roundToInt())
                                val heightIfWidthIsMax = min(maxHeight, (maxWidth * 1.4142135f).roundToInt())
                                if (widthIfHeightIsMax * 1.4142135f <= heightIfWidthIsMax) {
                                    val height = (widthIfHeightIsMax * 1.4142135f).roundToInt()
                                    val width = widthIfHeightIsMax
                                    Pair(width, height)
                                } else {
                                    val height = heightIfWidthIsMax
                                    val width = (heightIfWidthIsMax / 1.4142135f).roundToInt()
                                    Pair(width, height)
                                }
                            }
                            else -> throw AssertionError()
                        }
                        else -> throw AssertionError()
                    }
                }
                PostcardFormat.SQUARE -> {
                    if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
                        throw IllegalArgumentException("PostcardView has no inherent size, requires at least a width or a height")
                    }

                    // An UNSPECIFIED side sets no limit, so min picks the other side. Example:
                    // width AT_MOST 400 with height UNSPECIFIED gives 400 x 400.
                    val widthLimit = if (widthMode != MeasureSpec.UNSPECIFIED) widthSize else Int.MAX_VALUE

                    val heightLimit = if (heightMode != MeasureSpec.UNSPECIFIED) heightSize else Int.MAX_VALUE

                    val size = min(widthLimit, heightLimit)
                    Pair(size, size)
                }
            }

            sharedPoint.set(width, height)
            return sharedPoint
        }
    }

    /**
     * Passes the computed size to ConstraintLayout as exact specs, so the children are laid out
     * inside a card with the format's ratio.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (width, height) = measure(widthMeasureSpec, heightMeasureSpec, format)

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Skipped in the layout editor preview, so the lateinit presenter is not touched there. The
     * presenter receives the view, starts from no saved state and only then begins presenting.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        presenter.attachView(this)
        presenter.restoreFromState(null)
        presenter.startPresenting()
    }

    /**
     * Reverses attach: presenting stops before the view is detached from the presenter.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        presenter.stopPresenting()
        presenter.detachView()
    }

    /**
     * Map keys are image indexes 0 to 3; a missing key passes null to that image view.
     */
    override fun setImageUrls(images: Map<Int, String>) {
        imageViews.forEachIndexed { index, imageView -> imageView.setImageUrl(images[index]) }
    }

    /**
     * As with urls, an index missing from the map gives that image a null transform.
     */
    override fun setImageTransforms(transforms: Map<Int, ImageTransform>) {
        imageViews.forEachIndexed { index, imageView -> imageView.postcardData = transforms[index] }
    }

    /**
     * Example: index 3 while only the first two images are visible selects index 1. An index
     * outside 0 to 3 makes imageViews[index] throw. The new and the previous selection both
     * refresh their drawable state, because isSelectedImage now answers differently for each.
     */
    override fun setSelectedImageIndex(index: Int?) {
        val previouslySelectedImage = selectedImage
        selectedImage = when (index) {
            // Null means that no image should be selected.
            null -> null
            else -> {
                // First, try to select the requested image if it is visible, otherwise
                // fall back to the last visible image. If no images are visible, fall back to null.
                imageViews[index].takeIf { it.visibility == View.VISIBLE }
                    ?: imageViews.lastOrNull { it.visibility == View.VISIBLE }
            }
        }

        // Rebuilds the outline for the new selection before the redraw.
        updateOutlinePath()
        invalidate()
        selectedImage?.refreshDrawableState()
        previouslySelectedImage?.refreshDrawableState()
    }

    /**
     * Traces the selected image's bounds clockwise from the middle of its top edge, inset by half
     * the selection stroke width so the whole stroke lands inside the image. Only a corner
     * touching the matching postcard corner is rounded with cornerRadius, to follow the clipped
     * card corner; every other corner is square. The path stays empty when nothing is selected.
     */
    private fun updateOutlinePath() {
        outlinePath.reset()
        selectedImage?.let {
            // These tests use exact equality with the view's own edges, so an image one pixel in
            // from an edge gets a square corner.
            val atTop = it.top == 0
            val atRight = it.right == width
            val atBottom = it.bottom == height
            val atLeft = it.left == 0

            val handleThickness = selectionPaint.strokeWidth / 2f
            val highlightedTop = it.top + handleThickness
            val highlightedRight = it.right - handleThickness
            val highlightedBottom = it.bottom - handleThickness
            val highlightedLeft = it.left + handleThickness

            // Start the outline at the middle of the top edge.
            val centerX = (highlightedLeft + (highlightedRight - highlightedLeft) / 2f)
            outlinePath.moveTo(centerX, highlightedTop)

            // Corners that meet the postcard's corners are rounded like the postcard.
            if (atTop && atRight) {
                // Arc from -90 degrees (top) sweeping 90 degrees to the right side; because
                // forceMoveTo is false, arcTo first joins the current point to the arc with a
                // straight line.
                outlinePath.arcTo(
                    highlightedRight - cornerRadius,
                    highlightedTop,
                    highlightedRight,
                    highlightedTop + cornerRadius,
                    -90f,
                    90f,
                    false
                )
            } else {
                outlinePath.lineTo(highlightedRight, highlightedTop)
            }

            // Bottom-right arc starting at 0 degrees (right side) and sweeping down to the bottom.
            if (atBottom && atRight) {
                outlinePath.arcTo(
                    highlightedRight - cornerRadius,
                    highlightedBottom - cornerRadius,
                    highlightedRight,
                    highlightedBottom,
                    0f,
                    90f,
                    false
                )
            } else {
                outlinePath.lineTo(highlightedRight, highlightedBottom)
            }

            // Bottom-left arc from 90 degrees (bottom) round to 180 degrees (left).
            if (atBottom && atLeft) {
                outlinePath.arcTo(
                    highlightedLeft,
                    highlightedBottom - cornerRadius,
                    highlightedLeft + cornerRadius,
                    highlightedBottom,
                    90f,
                    90f,
                    false
                )
            } else {
                outlinePath.lineTo(highlightedLeft, highlightedBottom)
            }

            // Top-left arc from 180 degrees (left) round to 270 degrees (top); close then draws
            // the line back to the starting point.
            if (atTop && atLeft) {
                outlinePath.arcTo(
                    highlightedLeft,
                    highlightedTop,
                    highlightedLeft + cornerRadius,
                    highlightedTop + cornerRadius,
                    180f,
                    90f,
                    false
                )
            } else {
                outlinePath.lineTo(highlightedLeft, highlightedTop)
            }

            outlinePath.close()
        }
    }

    /**
     * super draws the children first, so everything after it paints over the images: grid, border,
     * then selection outline and handles. The border is still drawn with editing off; rendering
     * mode stops before any of it.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (usedForRendering) return

        // Draw a grid over the selected image.
        if (grid.enabled && selectedImage != null && editingEnabled) {
            // Two vertical and two horizontal stripes at one third and two thirds of the selected
            // image split it into a 3 x 3 grid.
            drawStripe(canvas, 0.3333f, true)
            drawStripe(canvas, 0.6667f, true)
            drawStripe(canvas, 0.3333f, false)
            drawStripe(canvas, 0.6667f, false)
        }

        // Draw postcard outline.
        canvas.drawRoundRect(
            borderPaint.strokeWidth.toFloat() / 2f,
            borderPaint.strokeWidth.toFloat() / 2f,
            width.toFloat() - borderPaint.strokeWidth.toFloat() / 2f,
            height.toFloat() - borderPaint.strokeWidth.toFloat() / 2f,
            cornerRadius,
            cornerRadius,
            borderPaint
        )

        // Without editing, the selection outline and handles are left out.
        if (!editingEnabled) return

        // Draw the outline of the selected image and its handles.
        selectedImage?.let { image ->
            updateOutlinePath()
            // The path is rebuilt on every draw because the selected image's bounds change with
            // layout, for example after a guideline moves; it is then stroked with the selection
            // paint.
            canvas.drawPath(outlinePath, selectionPaint)

            val handleThickness = selectionPaint.strokeWidth / 2f
            // Handles are drawn only on edges that do not lie on the postcard's border; each one
            // sits at the middle of its edge and is inset like the outline.
            val notAtLeft = image.left != 0
            val notAtRight = image.right != width
            val notAtTop = image.top != 0
            val notAtBottom = image.bottom != height

            // Draw handles for dragging.
            if (notAtLeft) drawHandle(canvas, image.left + handleThickness, image.top + image.height / 2f, true)
            if (notAtRight) drawHandle(canvas, image.right.toFloat() - handleThickness, image.top + image.height / 2f, true)
            if (notAtTop) drawHandle(canvas, image.left + image.width / 2f, image.top + handleThickness, false)
            if (notAtBottom) drawHandle(canvas, image.left + image.width / 2f, image.bottom.toFloat() - handleThickness, false)
        }
    }

    /**
     * Places each stripe's rectangle at the given ratio of the selected image's width or height,
     * and moves the shader with grid.matrix so the gradient lines up with that rectangle. Example:
     * ratio 0.3333 on an image with left 0 and width 300 puts x at 99.99.
     */
    private fun drawStripe(canvas: Canvas, ratio: Float, vertical: Boolean) {
        selectedImage?.run {
            if (vertical) {
                val x = left + (ratio * width)
                grid.matrix.setTranslate(x - (grid.stripeWidth / 2f), 0f)
                grid.shader.setLocalMatrix(grid.matrix)
                canvas.drawRect((x - (grid.stripeWidth / 2f)), top.toFloat(), x + (grid.stripeWidth / 3f), bottom.toFloat(), grid.paint)
            } else {
                val y = top + (ratio * height)
                // A 90-degree rotation turns the gradient's x direction into y, so the same shader
                // runs across a horizontal stripe. setRotate and setTranslate both reset the
                // matrix first, so nothing from the previous stripe carries over.
                grid.matrix.setRotate(90f)
                grid.matrix.postTranslate(0f, y - (grid.stripeWidth / 2f))
                grid.shader.setLocalMatrix(grid.matrix)
                canvas.drawRect(left.toFloat(), (y - (grid.stripeWidth / 2f)), right.toFloat(), (y + (grid.stripeWidth / 2f)), grid.paint)
            }
        }
    }

    /**
     * Draws a pill centred on (x, y). Vertical handles are handleThickness wide and handleLength
     * tall, horizontal ones the reverse, and the end radius is half the thickness. The shared
     * selectionPaint is switched to FILL and back to STROKE at the end, because dispatchDraw
     * strokes the outline with the same paint.
     */
    private fun drawHandle(canvas: Canvas, x: Float, y: Float, vertical: Boolean) {
        selectionPaint.style = Paint.Style.FILL
        if (vertical) {
            canvas.drawRoundRect(
                x - handleThickness.toFloat() / 2f,
                y - handleLength.toFloat() / 2f,
                x + handleThickness.toFloat() / 2f,
                y + handleLength.toFloat() / 2f,
                handleThickness.toFloat() / 2f,
                handleThickness.toFloat() / 2f,
                selectionPaint
            )
        } else {
            canvas.drawRoundRect(
                x - handleLength.toFloat() / 2f,
                y - handleThickness.toFloat() / 2f,
                x + handleLength.toFloat() / 2f,
                y + handleThickness.toFloat() / 2f,
                handleThickness.toFloat() / 2f,
                handleThickness.toFloat() / 2f,
                selectionPaint
            )
        }
        selectionPaint.style = Paint.Style.STROKE
    }

    /**
     * The ConstraintSet is applied first, then both guidelines are reset to begin at 0. Layouts
     * that carry percentages then place them by percent. requestLayout remeasures because the
     * format, and so the card's size, may have changed. The decorations holder gets the format
     * last.
     */
    override fun applyLayout(format: PostcardFormat, layout: PostcardLayout) {
        applyConstraints(format, layout)

        primaryGuideline.setGuidelineBegin(0)
        secondaryGuideline.setGuidelineBegin(0)

        if (layout is PostcardLayout.PrimaryGuidelineLayout) {
            primaryGuideline.setGuidelinePercent(layout.primaryGuidelinePercent)
        }
        if (layout is PostcardLayout.SecondaryGuidelineLayout) {
            secondaryGuideline.setGuidelinePercent(layout.secondaryGuidelinePercent)
        }

        requestLayout()

        decorationsHolderView.setFormat(format)
    }

    /**
     * Clones the layout's constraint set resource and applies it only when the layout id or the
     * format changed, so repeated calls with the same layout keep the current constraints. No
     * other code updates format and layoutId.
     */
    private fun applyConstraints(format: PostcardFormat, layout: PostcardLayout) {
        if (layoutId != layout.id || this.format != format) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(context, layout.constraintSetRes)
            constraintSet.applyTo(this)
            layoutId = layout.id
            this.format = format
        }
    }

    /**
     * Decides whether a gesture drags a guideline instead of reaching the image views. A down
     * event records the start point and clears any old drag, and each move checks both guidelines
     * against that start point. Once one qualifies, this view intercepts, so later events go to
     * onTouchEvent. With editing off, the default behaviour applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!editingEnabled) return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                draggedGuideline = null
            }
            MotionEvent.ACTION_MOVE -> {
                // Checks the down point, not the current one, so a drag must start on the
                // guideline. Example: with a touch width of 36 px, a vertical guideline at x 500
                // that matches the image's left edge at 500 accepts a touch at x 520, since 20 <=
                // 36, provided the touch y lies within the image's vertical span widened by 36 px
                // on each side.
                fun Guideline.isDraggable(): Boolean {
                    /**
                     * A guideline may be dragged only if the touch started on it, next to an edge
                     * of the selected image. Guidelines lying on the postcard's edge can't be dragged.
                     */
                    when (orientation) {
                        ConstraintLayout.LayoutParams.VERTICAL -> {
                            if (left != 0) {
                                selectedImage?.let { image ->
                                    if (touchDownY >= image.top - guidelineTouchWidth &&
                                        touchDownY <= image.bottom + guidelineTouchWidth &&
                                        (Math.abs(left - image.left) < guidelineTouchWidth ||
                                            Math.abs(left - image.right) < guidelineTouchWidth)
                                    ) {
                                        if (Math.abs(touchDownX - left) <= guidelineTouchWidth) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                        ConstraintLayout.LayoutParams.HORIZONTAL -> {
                            if (top != 0) {
                                selectedImage?.let { image ->
                                    if (touchDownX >= image.left - guidelineTouchWidth &&
                                        touchDownX <= image.right + guidelineTouchWidth &&
                                        (Math.abs(top - image.top) < guidelineTouchWidth ||
                                            Math.abs(top - image.bottom) < guidelineTouchWidth)
                                    ) {
                                        if (Math.abs(touchDownY - top) <= guidelineTouchWidth) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false
                }

                // Both guidelines are checked and the secondary one is assigned last, so it wins
                // when a touch qualifies for both.
                if (primaryGuideline.isDraggable()) {
                    draggedGuideline = primaryGuideline
                }
                if (secondaryGuideline.isDraggable()) {
                    draggedGuideline = secondaryGuideline
                }

                if (draggedGuideline != null) {
                    // Asks ancestors not to intercept, so a scrolling parent cannot take over the
                    // drag; onTouchEvent releases this on up or cancel.
                    requestDisallowInterceptTouchEvent(true)
                }
                return super.onInterceptTouchEvent(ev) || draggedGuideline != null
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!editingEnabled) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                draggedGuideline?.let { guideline ->
                    var percent = if (guideline.orientation == ConstraintLayout.LayoutParams.VERTICAL) {
                        (event.x / width).coerceIn(0.25f, 0.75f)
                    } else {
                        (event.y / height).coerceIn(0.25f, 0.75f)
                    }

                    // primaryGuideline maps to setGuideline1Percent and the secondary guideline to
                    // setGuideline2Percent.
                    if (guideline == primaryGuideline) {
                        presenter.setGuideline1Percent(percent)
                    } else {
                        presenter.setGuideline2Percent(percent)
                    }
                }

                return super.onTouchEvent(event) || draggedGuideline != null
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Up or cancel ends the drag and lets ancestors intercept again; the event counts
                // as handled if a drag was in progress.
                val wasDraggingGuideline = draggedGuideline != null
                if (wasDraggingGuideline) {
                    requestDisallowInterceptTouchEvent(false)
                    draggedGuideline = null
                }
                return super.onTouchEvent(event) || wasDraggingGuideline
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Selection is routed through the presenter instead of being set here; indexOf gives -1 for a
     * view that is not one of the four.
     */
    fun selectImage(view: PostcardImageView)  {
        presenter.setSelectedImageIndex(imageViews.indexOf(view))
    }

    /**
     * Compares against the image set in setSelectedImageIndex.
     */
    fun isSelectedImage(view: PostcardImageView): Boolean {
        return view == selectedImage
    }

    /**
     * Passes the transform to the presenter, keyed by the view's list index, rather than applying
     * it to the view; animate is forwarded unchanged.
     */
    fun applyImageTransform(imageView: PostcardImageView, imageTransform: ImageTransform, animate: Boolean) {
        val index = imageViews.indexOf(imageView)
        presenter.updateImageTransform(index, imageTransform, animate)
    }

    /**
     * Wraps the id with toOptional before handing it to layoutIdSubject.
     */
    fun emitLayoutId(layoutId: String) {
        layoutIdSubject.a(layoutId.toOptional())
    }

    /**
     * The shorter side follows the aspect ratio from measure: height for landscape and width for
     * portrait, while a square's sides are equal.
     */
    override val shortestPostcardDimension: Int
        get() = when (format) {
            PostcardFormat.SQUARE -> width
            PostcardFormat.RECTANGULAR_PORTRAIT -> width
            PostcardFormat.RECTANGULAR_LANDSCAPE -> height
        }

    /**
     * Loading placeholder: a rounded background inset by 8dp with a slanted shine band. The
     * animator sweeps the band across the bounds once per second, repeating forever, and redraws
     * every frame through invalidateSelf.
     */
    class ShimmerDrawable(context: Context) : Drawable(), Animatable {
        private val shineWidth = context.resources.dpToPx(40f)
        private val inset = context.resources.dpToPx(8f)
        private val radius = context.resources.dpToPx(3f)
        private val backgroundColor = ContextCompat.getColor(context, R.color.zendeno_grey_background)
        private val shineColor = 0xC0FFFFFF.toInt()

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        /**
         * The animated value runs from -0.5 to 1.5 times the bounds width, so the band starts
         * outside on the left and leaves on the right. Example: width 200 moves the band's left
         * edge from -100 to 300.
         */
        private val animator = ValueAnimator.ofFloat(-0.5f, 1.5f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = DefaultInterpolator
            duration = 1000
            addUpdateListener { invalidateSelf() }
        }

        override fun draw(canvas: Canvas) {
            paint.color = backgroundColor
            canvas.drawRoundRect(
                inset.toFloat(),
                inset.toFloat(),
                bounds.right - inset.toFloat(),
                bounds.bottom - inset.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                paint
            )

            // The skew is saved and restored around the shine only, so it does not affect the
            // background or anything drawn after this drawable.
            val saveCount = canvas.save()
            canvas.skew(tan(-35.0).toFloat(), 0f)
            paint.color = shineColor
            // Reads the animator's current value even when it is not running.
            val left = bounds.width() * animator.animatedValue as Float
            canvas.drawRect(
                left,
                0f,
                left + shineWidth,
                bounds.bottom.toFloat(),
                paint
            )
            canvas.restoreToCount(saveCount)
        }

        /**
         * Hiding stops the animation, and showing restarts it only when restart is true; the super
         * call returns whether the visibility actually changed.
         */
        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
            if (!visible) animator.stopAnimation()
            if (visible && restart) animator.start()
            return super.setVisible(visible, restart)
        }

        override fun isRunning() = animator.isRunning
        override fun start() { animator.start() }
        override fun stop() { animator.stopAnimation() }

        /**
         * Alpha and colour filters have no effect; getOpacity reports TRANSLUCENT because the
         * inset leaves parts of the bounds unpainted.
         */
        override fun setAlpha(alpha: Int) = Unit
        override fun setColorFilter(colorFilter: ColorFilter?) = Unit
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
