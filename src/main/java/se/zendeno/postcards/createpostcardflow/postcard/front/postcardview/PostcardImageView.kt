/*
 * A single image slot inside a PostcardView. It loads its picture through the parent's Picasso
 * instance, places the picture with PostcardImageMatrix, and lets the user pan, zoom and rotate it
 * when this slot is the focused one. Touch events go to a gesture detector, a scale detector and a
 * rotation detector; each returns a new matrix from the helper, which is assigned to imageMatrix,
 * and finished gestures report a matrix snapshot back to the parent. Bitmaps are drawn through a
 * BitmapShader so they can be clipped to rounded corners. Most members cast the parent to
 * PostcardView, so the view only works as that view's child.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewParent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.ResourcesKt.dp2px
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import kotlin.math.roundToInt
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.ImageTransform
import se.zendeno.postcards.ui.AddIconDrawable
import se.zendeno.postcards.ui.ImageSizeCache
import se.zendeno.postcards.util.EdgeAwareScaleDetector

class PostcardImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Only a BitmapDrawable counts, so any other drawable turns off the shader drawing, the size
     * lookups and the dragging.
     */
    private val hasImage: Boolean get() = drawable != null && drawable is BitmapDrawable
    /**
     * The cast throws if the view is attached to any parent other than a PostcardView.
     */
    private val postcardView: PostcardView get() = parent as PostcardView

    /**
     * Set on ACTION_DOWN when a focused image is touched inside the guideline margin. It decides
     * whether later events reach the scale and rotation detectors and whether the view consumes
     * them.
     */
    private var dragging: Boolean = false
    private var imageUrl: String? = null
    private var imageTransform: ImageTransform? = null
    private var cornerRadius: Float = 0.0f

    /**
     * Created in setImageDrawable whenever a bitmap drawable arrives. onDraw reads it only while
     * hasImage holds.
     */
    private lateinit var bitmapShader: BitmapShader

    private val matrixHelper: PostcardImageMatrix = PostcardImageMatrix()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Sums the horizontal scroll since the last ACTION_DOWN and is reset in onDown. onFling
        // uses it to tell a real swipe from a twitch.
        private var scrollDistance: Float = 0.toFloat()

        override fun onDown(e: MotionEvent): Boolean {
            scrollDistance = 0f
            return false
        }

        // Walks up to the nearest RecyclerView ancestor and passes the fling on only when the
        // horizontal speed exceeds 1000 px/s and the summed scroll exceeds 8dp. For example, with
        // 8dp equal to 24 px, velocityX 1500 after 30 px of scrolling calls fling(-1500, 0).
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var p: ViewParent? = parent
            while (p != null) {
                if (p is RecyclerView) {
                    if (Math.abs(velocityX) > 1000 && Math.abs(scrollDistance) > dp2px(context.resources, 8f)) {
                        p.fling(-velocityX.toInt(), 0)
                        return true
                    }

                    return false
                }
                p = p.parent
            }

            return false
        }

        // GestureDetector reports the distance as previous minus current position, so negating it
        // makes the image follow the finger. Panning only happens on the focused slot when it has
        // a bitmap.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (hasImage && postcardView.isFocusedImage(this@PostcardImageView)) {
                scrollDistance += distanceX
                imageMatrix = matrixHelper.pan(-distanceX, -distanceY)
                return true
            }

            return false
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            postcardView.onImageSelected(this@PostcardImageView)
            return true
        }
    }).also {
        // With long press detection off, holding a finger still does not stop the scroll
        // callbacks.
        it.setIsLongpressEnabled(false)
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            imageMatrix = matrixHelper.zoom(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    /**
     * onScaleBegin returns true so the detector keeps delivering the gesture, and onScale turns
     * each step into a rotation by the negated angle around the gesture's focus point.
     */
    private val rotationDetector = EdgeAwareScaleDetector(context, object : EdgeAwareScaleDetector.GestureListenerAdapter() {
        override fun onScaleBegin(detector: EdgeAwareScaleDetector): Boolean {
            return true
        }

        override fun onScale(detector: EdgeAwareScaleDetector): Boolean {
            imageMatrix = matrixHelper.rotate(-detector.rotationDegrees, detector.focusX, detector.focusY)
            return true
        }
    })

    private val imageBounds = RectF(0f, 0f, 0f, 0f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The background layers an opaque white fill under a StateListDrawable. That drawable shows
     * the add icon only when three things hold: there is no image, the slot is not focused (a
     * negative attribute means the state must be absent), and the missing-image-plus state is set.
     * IntArray(3) leaves zeroed room that mergeDrawableStates fills in order.
     */
    init {
        scaleType = ImageView.ScaleType.MATRIX

        val drawablesList = ArrayList<Drawable>()
        drawablesList.add(ColorDrawable(0xffffffff.toInt()))

        val imageDrawable = StateListDrawable()
        var states = IntArray(3)
        val noImageState: IntArray = PostcardImageStates.noImageState
        states = mergeDrawableStates(states, noImageState)

        val notFocusedImageState = intArrayOf(-R.attr.state_focusedImage)
        states = mergeDrawableStates(states, notFocusedImageState)

        val missingImagePlusState: IntArray = PostcardImageStates.missingImagePlusState
        states = mergeDrawableStates(states, missingImagePlusState)

        imageDrawable.addState(states, AddIconDrawable(context))
        drawablesList.add(imageDrawable)

        background = LayerDrawable(drawablesList.toTypedArray())
    }

    /**
     * Reports to the parent only when editing is enabled and the helper is ready, passing a
     * snapshot rather than the live helper.
     */
    private fun notifyParentChanged(animate: Boolean, center: Boolean) {
        if (postcardView.editingEnabled && matrixHelper.isReady()) {
            val snapshot = matrixHelper.snapshot()
            postcardView.transformImage(this, snapshot, animate, center)
        }
    }

    /**
     * Without a url there is nothing to place. While a bitmap is shown, the cache must hold the
     * original size for imageUrl, or the !! throws; the drawable's intrinsic size and the original
     * size can differ when the bitmap was downscaled.
     */
    private fun updateImageMatrix(transform: ImageTransform?) {
        if (imageUrl == null) return

        val w = if (hasImage) drawable?.intrinsicWidth ?: 0 else 0
        val h = if (hasImage) drawable?.intrinsicHeight ?: 0 else 0

        val imageWidth = if (hasImage) ImageSizeCache.instance.getSize(imageUrl!!)!!.width else 0
        val imageHeight = if (hasImage) ImageSizeCache.instance.getSize(imageUrl!!)!!.height else 0

        imageMatrix = matrixHelper.setContent(w, h, imageWidth, imageHeight, transform)
    }

    /**
     * The touch must keep clear of a guideline-wide margin on each edge. For example, with width
     * 300 and a guideline width of 20, x must lie strictly between 20 and 280.
     */
    private fun isTouchInside(event: MotionEvent): Boolean {
        val guidelineWidth = postcardView.guidelineTouchWidth
        return event.x > guidelineWidth && event.x < width - guidelineWidth
                && event.y > guidelineWidth && event.y < height - guidelineWidth
    }

    /**
     * A null url clears the image, the url and the crop, and cancels any pending Picasso load
     * unless the parent is editing. Passing the current url again does nothing, not even a matrix
     * update.
     */
    fun setImageUrl(url: String?) {
        if (url == null) {
            setImageDrawable(null)
            imageUrl = null
            imageTransform = null
            if (!postcardView.isEditing) {
                postcardView.picasso.cancelRequest(this)
            }
            return
        }

        if (imageUrl == url) {
            return
        }

        imageUrl = url
        var creator = postcardView.picasso
                .load(url)
                .placeholder(postcardView.progressDrawable)

        // Scale the image if it's too big
        if (!postcardView.isEditing) {
            // For example, a 1080 px wide screen gives an ideal width of 1890 px.
            val idealWidth = (1.75f * resources.displayMetrics.widthPixels).roundToInt()
            creator = creator.transform(SizeTransform(url, idealWidth))
        }

        creator = creator.priority(Picasso.Priority.HIGH)
        // While editing, Picasso's get() loads synchronously on the calling thread and keeps the
        // full-size bitmap, so the size is cached here. Otherwise into() loads asynchronously, and
        // SizeTransform caches the size.
        if (postcardView.isEditing) {
            val bitmap = creator.get()
            ImageSizeCache.instance.putSize(url, Size(bitmap.width, bitmap.height))
            setImageBitmap(bitmap)
        } else {
            creator.into(this)
        }

        // On the asynchronous path the bitmap may not be set yet; setImageDrawable recomputes the
        // matrix when it arrives.
        updateImageMatrix(imageTransform)
    }

    /**
     * An equal transform is ignored, so only a real change reapplies the matrix.
     */
    fun setCrop(transform: ImageTransform?) {
        if (imageTransform == transform) {
            return
        }

        imageTransform = transform
        updateImageMatrix(transform)
    }

    /**
     * Asks for three extra slots, one for each state that may be merged in. The parent may still
     * be null here, for example before the view is attached, hence the nullable cast.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        var result = super.onCreateDrawableState(extraSpace + 3)
        if (drawable == null) {
            result = mergeDrawableStates(result, PostcardImageStates.noImageState)
        }

        val parent = parent as PostcardView?
        if (parent != null && parent.isFocusedImage(this)) {
            result = mergeDrawableStates(result, PostcardImageStates.focusedImageState)
        }

        if (parent != null && parent.showMissingImagePlus) {
            result = mergeDrawableStates(result, PostcardImageStates.missingImagePlusState)
        }

        return result
    }

    /**
     * Paints the bitmap through the shader, using the current image matrix, into a rounded rect
     * the size of the view. A negative corner radius falls back to the default ImageView drawing.
     */
    override fun onDraw(canvas: Canvas) {
        if (hasImage && cornerRadius >= 0) {
            bitmapShader.setLocalMatrix(imageMatrix)
            paint.shader = bitmapShader
            canvas.drawRoundRect(imageBounds, cornerRadius, cornerRadius, paint)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * The helper gets the new view size first, so that the parent receives a snapshot for the new
     * bounds without animation. imageBounds keeps the rounded clip equal to the view size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        imageMatrix = matrixHelper.setViewSize(w, h)
        notifyParentChanged(false, false)

        imageBounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * ACTION_DOWN always reaches the gesture detector. The scale and rotation detectors only see a
     * touch that starts inside a slot that was already focused and holds a bitmap. Such a touch
     * also stops ancestors from intercepting, so the RecyclerView cannot steal a pan.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!postcardView.editingEnabled) {
            return super.onTouchEvent(event)
        }

        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            val wasFocused = postcardView.isFocusedImage(this)
            gestureDetector.onTouchEvent(event)
            if (wasFocused && hasImage && isTouchInside(event)) {
                dragging = true
                scaleDetector.onTouchEvent(event)
                rotationDetector.onTouchEvent(event)
                parent.requestDisallowInterceptTouchEvent(true)
            } else {
                dragging = false
            }
            // Returning true on the down event is what keeps the rest of the gesture coming to
            // this view.
            if (super.onTouchEvent(event) || dragging) {
                return true
            }
        } else {
            // The dragging flag is read before it is cleared, so the final UP or CANCEL still
            // reaches the scale and rotation detectors and is still consumed.
            gestureDetector.onTouchEvent(event)
            // Dragging state as it was before this event ends a gesture
            val wasDragging = dragging
            if (wasDragging) {
                scaleDetector.onTouchEvent(event)
                rotationDetector.onTouchEvent(event)
            }

            if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                if (wasDragging) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    dragging = false
                }
                // Runs at the end of every gesture, even one without dragging, and asks the parent
                // to animate and center.
                notifyParentChanged(true, true)
            }

            if (super.onTouchEvent(event) || wasDragging) {
                return true
            }
        }

        return false
    }

    /**
     * invalidate makes onDraw clip with the new radius.
     */
    fun setCornerRadius(newRadius: Float) {
        cornerRadius = newRadius
        invalidate()
    }

    /**
     * Unlike updateImageMatrix, this falls back to the drawable's intrinsic size when the cache
     * has no entry. A bitmap drawable still requires imageUrl to be set, or the !! throws.
     * Refreshing the drawable state updates the background's add icon.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)

        val w = if (hasImage) drawable?.intrinsicWidth ?: 0 else 0
        val h = if (hasImage) drawable?.intrinsicHeight ?: 0 else 0

        val imageWidth = if (hasImage) ImageSizeCache.instance.getSize(imageUrl!!)?.width ?: drawable!!.intrinsicWidth else 0
        val imageHeight = if (hasImage) ImageSizeCache.instance.getSize(imageUrl!!)?.height ?: drawable!!.intrinsicHeight else 0

        imageMatrix = matrixHelper.setContent(w, h, imageWidth, imageHeight, imageTransform)
        refreshDrawableState()
        notifyParentChanged(false, false)

        if (hasImage) {
            bitmapShader = BitmapShader((drawable as BitmapDrawable).bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    /**
     * Caches the source size before any scaling, so the cache always holds the original
     * dimensions. Sources no wider than maxWidth pass through unchanged. Wider ones are scaled
     * with the aspect ratio kept: 4000x3000 with maxWidth 1890 becomes 1890 by 1418 (1417.5
     * rounded). The source is recycled in finally because Picasso expects a transformation to
     * recycle the input when it returns a new bitmap.
     */
    private class SizeTransform(
        private val url: String,
        private val maxWidth: Int
    ) : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            ImageSizeCache.instance.putSize(url, Size(source.width, source.height))
            if (source.width <= maxWidth) {
                return source
            }

            val targetWidth = maxWidth
            val targetHeight = (source.height.toFloat() / source.width.toFloat() * maxWidth).roundToInt()

            try {
                return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
            } finally {
                source.recycle()
            }
        }

        /**
         * Picasso adds this key to the request's own key, so the same url loaded with different
         * widths is cached separately.
         */
        override fun key(): String {
            return "SizeTransform_$maxWidth"
        }
    }
}
