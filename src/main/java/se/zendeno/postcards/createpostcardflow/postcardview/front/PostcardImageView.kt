/*
 * Shows one postcard photo inside a PostcardView and lets the user pan, zoom and rotate it once
 * the parent marks it as the selected image. setImageUrl hands the URL to Picasso, which loads it
 * asynchronously, or synchronously while the postcard is being rendered. The drawable, the
 * original size that SizeTransform records in ImageSizeCache and the current ImagePlacement go to
 * ImageMatrixHelper, whose matrix becomes imageMatrix. Touches go to a GestureDetector, and during
 * an active gesture also to the scale and two-finger detectors, each of which gets a new matrix
 * from the helper. Changes are reported back through applyImageTransform, marked finished only
 * when a gesture ends, and several members cast parent to PostcardView without a check.
 */
package se.zendeno.postcards.createpostcardflow.postcardview.front

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.r
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import kotlin.math.abs
import kotlin.math.roundToInt
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.ImagePlacement
import se.zendeno.postcards.ui.ImageSizeCache
import se.zendeno.postcards.ui.PlaceholderDrawable
import se.zendeno.postcards.util.TwoFingerGestureDetector

/**
 * The image view used in a postcard, used by [PostcardView].
 * Images can be moved, zoomed or rotated using one or two fingers.
 */
internal class PostcardImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : r(context, attrs, defStyleAttr) {
    /**
     * Keeps view size, image sizes, placement and the running transform; every gesture callback
     * and size change replaces imageMatrix with the matrix it returns.
     */
    private val matrixHelper = ImageMatrixHelper()

    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector
    private val twoFingerDetector: com.a.a.a.b_2

    /**
     * True from an accepted ACTION_DOWN until the matching UP or CANCEL; while false, the scale
     * and two-finger detectors receive no events.
     */
    private var gestureActive = false

    /**
     * Casts on every access, so it throws if the view has no PostcardView parent.
     */
    private val postcardView: PostcardView get() = (parent as PostcardView)

    /**
     * Last URL requested; used to skip repeated loads of the same URL and as the ImageSizeCache
     * key.
     */
    private var imageUrl: String? = null
    private var postcardData: ImagePlacement? = null

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Horizontal drag accumulated since the last ACTION_DOWN, used only by onFling.
            private var totalScroll: Float = 0.0f

            // Resetting here makes each touch sequence measure its own drag; returning false
            // doesn't claim the event for this listener.
            override fun onDown(e: MotionEvent?) = false.also { totalScroll = 0f }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                // Unselected or empty views ignore drags and return false, so the drag is left to
                // other handlers.
                return if (hasImage && postcardView.isSelectedImage(this@PostcardImageView)) {
                    true.also {
                        totalScroll += distanceX
                        // GestureDetector reports distance as previous minus current position, so
                        // both are negated to move the image with the finger.
                        imageMatrix = matrixHelper.translate(-distanceX, -distanceY)
                    }
                } else false
            }

            // Any single tap makes this the selected image, which in turn lets the next
            // ACTION_DOWN start a gesture.
            override fun onSingleTapUp(e: MotionEvent?) = true.also { postcardView.selectImage(this@PostcardImageView) }

            // Hands fast horizontal flings over to the nearest enclosing RecyclerView
            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                var parent = parent
                while (parent != null) {
                    if (parent is RecyclerView) {
                        // Both tests must pass: a velocityX of -1500 with a drag larger than the
                        // threshold from h.c passes 1500 to b; a slow fling or a short drag
                        // returns false, and the search stops at the first RecyclerView found.
                        if (abs(velocityX) > 1000 && abs(totalScroll) > com.melsanor.apputils.common.ui.h.c(context.resources, 8f)) {
                            parent.b(-velocityX.toInt(), 0)
                            return true
                        }
                        return false
                    }

                    parent = parent.parent
                }
                return false
            }
        })
        // With long press on, a held finger would end scroll reporting for the rest of that touch,
        // so slow precise drags would stop moving the image.
        gestureDetector.isLongpressEnabled = false

        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector) = true.also {
                // scaleFactor is relative to the previous event, so successive calls compound
                // around the current focus point.
                imageMatrix = matrixHelper.scale(detector.scaleFactor, detector.focusX, detector.focusY)
            }
        })

        twoFingerDetector = TwoFingerGestureDetector(context, object : TwoFingerGestureDetector.TwoFingerGestureAdapter() {
            override fun onRotate(detector: TwoFingerGestureDetector) = true.also {
                // The rotation delta is negated before it reaches the helper, and the turn is
                // applied around the two fingers' focus point.
                imageMatrix = matrixHelper.rotate(-detector.rotationDelta(), detector.focusX(), detector.focusY())
            }
        })

        // MATRIX makes the view draw with imageMatrix, which every gesture and size change sets.
        scaleType = ImageView.ScaleType.MATRIX
        background = LayerDrawable(arrayOf<Drawable>(ColorDrawable(Color.WHITE),
            StateListDrawable().apply {
                // Three slots, one per merged entry, because mergeDrawableStates fills the first
                // free slot of the array.
                val states = IntArray(3)
                mergeDrawableStates(states, DrawableStateSets.emptyState())
                mergeDrawableStates(states, intArrayOf(-R.attr.state_focusedImage))
                mergeDrawableStates(states, DrawableStateSets.missingImagePlusState())
                // The placeholder shows only when the view's state contains the empty and
                // missing-image-plus states and lacks state_focusedImage; otherwise only the white
                // layer shows.
                addState(states, PlaceholderDrawable(context))
            }))
    }

    /**
     * Recomputes the image matrix for the new view size and notifies the PostcardView.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The helper needs the view size to fit the image, so a resize recomputes the matrix
        // before the parent is told.
        imageMatrix = matrixHelper.setViewSize(w, h)
        notifyPostcardView(finished = false)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)

        // Non-bitmap drawables, such as a progress drawable, count as no image and pass zero
        // sizes.
        val width = if (hasImage) drawable?.intrinsicWidth ?: 0 else 0
        val height = if (hasImage) drawable?.intrinsicHeight ?: 0 else 0
        // Prefers the pre-downscale size recorded by SizeTransform: a 4000x3000 photo shown as
        // 1890x1418 passes 1890x1418 as the actual size and 4000x3000 as the estimate. Needs
        // imageUrl set before any bitmap arrives, because of the non-null assertion.
        val estimatedWidth =
            if (hasImage) ImageSizeCache.getSize(imageUrl!!)?.width ?: drawable!!.intrinsicWidth else 0
        val estimatedHeight =
            if (hasImage) ImageSizeCache.getSize(imageUrl!!)?.height ?: drawable!!.intrinsicHeight else 0

        imageMatrix = matrixHelper.setImageSize(width, height, estimatedWidth, estimatedHeight, postcardData)
        // Drawable state depends on whether a drawable is set, so it must be rebuilt for the
        // placeholder to appear or vanish.
        refreshDrawableState()
        notifyPostcardView(finished = false)
    }

    private fun notifyPostcardView(finished: Boolean) {
        // Outside edit mode the parent receives no transforms; before the helper is ready there is
        // no transform to report.
        if (!(parent as PostcardView).editingEnabled) return
        if (matrixHelper.isReady()) {
            (parent as PostcardView).applyImageTransform(this, matrixHelper.currentTransform(), finished)
        }
    }

    /** Loads the given URL into this view through the Picasso instance of [PostcardView]; null clears the image. */
    internal fun setImageUrl(url: String?) {
        // Clearing empties the view first, so setImageDrawable sees no bitmap and never reads the
        // URL being cleared.
        if (url == null) {
            setImageDrawable(null)
            imageUrl = null
            postcardData = null
            if (!postcardView.isUsedForRendering()) {
                // Stops a pending asynchronous load from later filling this cleared view.
                postcardView.picasso.cancelRequest(this)
            }
            return
        }
        // Same URL returns early, so rebinding doesn't restart the load or reset the matrix.
        if (imageUrl == url) return
        imageUrl = url

        val picasso = postcardView.picasso
        val requestCreator = picasso.load(url).a(postcardView.progressDrawable).apply {
            if (!postcardView.isUsedForRendering())
                // Interactive views cap width at 1.75 times the screen width, e.g. 1890 px on a
                // 1080 px screen; rendering gets the bitmap without this cap.
                transform(SizeTransform(url, this@PostcardImageView.resources.displayMetrics.widthPixels.times(1.75f).roundToInt()))
        }.priority(Picasso.Priority.HIGH)

        if (postcardView.isUsedForRendering()) {
            // Rendering loads the bitmap synchronously
            val bitmap = requestCreator.e()
            setImageBitmap(bitmap)
        } else {
            requestCreator.into(this)
        }

        // Applies the current placement right away; with an asynchronous load the drawable may not
        // be a bitmap yet, so zero sizes go in until setImageDrawable runs with the loaded image.
        updateImageMatrix(postcardData)
    }

    internal fun setPostcardData(data: ImagePlacement?) {
        // Uses equals, so an equal placement leaves the matrix untouched.
        if (postcardData == data) return
        postcardData = data
        updateImageMatrix(data)
    }

    private fun updateImageMatrix(data: ImagePlacement?) {
        // No URL means no image to place, so the placement is only stored until setImageUrl calls
        // this.
        val url = imageUrl ?: return
        setImageMatrix(
            matrixHelper.setImageSize(
                if (hasImage) drawable?.intrinsicWidth ?: 0 else 0,
                if (hasImage) drawable?.intrinsicHeight ?: 0 else 0,
                if (hasImage) ImageSizeCache.getSize(url)?.width ?: drawable!!.intrinsicWidth else 0,
                if (hasImage) ImageSizeCache.getSize(url)?.height ?: drawable!!.intrinsicHeight else 0,
                data
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside edit mode the detectors are bypassed and the default handling decides the
        // result.
        if (!(parent as PostcardView).editingEnabled) return super.onTouchEvent(event)

        // Comparing action, not the masked action, means pointer-down events of a second finger
        // take this branch as well.
        if (event.action != MotionEvent.ACTION_DOWN) { // ACTION_DOWN is handled below
            gestureDetector.onTouchEvent(event)
            // Captured before the reset below, so the final UP or CANCEL still returns true for
            // the gesture that used it.
            val wasActive = gestureActive
            if (wasActive) {
                scaleDetector.onTouchEvent(event)
                twoFingerDetector.a(event)
            }

            // If gesture has ended, then update PostcardView
            if ((event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) && wasActive) {
                // Gives the parents their interception back, which ACTION_DOWN took when the
                // gesture started.
                parent.requestDisallowInterceptTouchEvent(false)
                gestureActive = false
                notifyPostcardView(finished = true)
            }
            // Returning true during a gesture keeps the rest of the touch sequence coming to this
            // view.
            return super.onTouchEvent(event) || wasActive
        }

        // ACTION_DOWN

        val imageSelected = (parent as PostcardView).isSelectedImage(this)

        // Always fed, so taps can select an unselected image and totalScroll is reset for every
        // touch.
        gestureDetector.onTouchEvent(event)
        // Touches in the guideline border never start a gesture, leaving that area to the parent.
        if (imageSelected && hasImage && isInsideGuidelines(event)) {
            gestureActive = true
            scaleDetector.onTouchEvent(event)
            twoFingerDetector.a(event)
            // Stops ancestors such as a RecyclerView from taking over the touch mid-gesture.
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            gestureActive = false
        }
        return super.onTouchEvent(event) || gestureActive
    }

    /**
     * Only a BitmapDrawable counts as a loaded image; placeholders and progress drawables don't.
     */
    private val hasImage get() = drawable != null && drawable is BitmapDrawable

    private fun isInsideGuidelines(event: MotionEvent): Boolean {
        val guidelineTouchWidth = (parent as PostcardView).guidelineTouchWidth
        // All bounds are strict: with width 1000 and guidelineTouchWidth 40, x must lie between 40
        // and 960, exclusive.
        return event.x > guidelineTouchWidth &&
                event.x < width - guidelineTouchWidth &&
                event.y > guidelineTouchWidth &&
                event.y < height - guidelineTouchWidth
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Three extra slots, one for each state that may be merged below.
        var result = super.onCreateDrawableState(extraSpace + 3)

        if (drawable == null) {
            result = mergeDrawableStates(result, DrawableStateSets.emptyState())
        }

        // The nullable cast lets this run while the view has no parent yet, when no parent states
        // are added.
        if ((parent as PostcardView?)?.isSelectedImage(this) == true) {
            result = mergeDrawableStates(result, DrawableStateSets.selectedState())
        }

        if ((parent as PostcardView?)?.showMissingImagePlus == true) {
            result = mergeDrawableStates(result, DrawableStateSets.missingImagePlusState())
        }

        return result
    }

    /** Transformation that records the original image size and resizes the image down to the maximum allowed width. */
    private inner class SizeTransform(private val url: String, private val maxWidth: Int) : Transformation {
        /**
         * The key covers the width cap, so results for different caps are cached separately.
         */
        override fun key() = "SizeTransform_$maxWidth"

        override fun transform(source: Bitmap): Bitmap {
            // Records the size before any downscaling, which setImageDrawable later reads as the
            // estimated size.
            ImageSizeCache.putSize(url, Size(source.width, source.height))
            // Images no wider than the cap are returned as they are and not recycled.
            if (source.width <= maxWidth) return source

            val w = maxWidth
            // Keeps the aspect ratio: 4000x3000 with a cap of 1890 gives 3000 / 4000 * 1890 =
            // 1417.5, rounded to 1418.
            val h = (source.height.toFloat() / source.width * w).roundToInt()

            try {
                return Bitmap.createScaledBitmap(source, w, h, true)
            } finally {
                // Picasso's Transformation contract requires recycling the source when a new
                // bitmap is returned.
                source.recycle()
            }
        }
    }
}
