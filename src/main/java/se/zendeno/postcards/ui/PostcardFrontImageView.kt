/*
 * Loads a postcard front with Picasso into this ImageView and can trim a fixed fraction off every
 * edge with a Picasso Transformation before the image is shown. The eight-argument bind installs a
 * rounded-rectangle outline and clipping, then hands off to the short bind. The short bind records
 * the format and starts the load. The format is only stored and exposed read-only; nothing here
 * draws with it.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import se.zendeno.postcards.data.PostcardFormat

/**
 * Shows the rendered front of a postcard, loaded from a URL, with the print bleed cut off.
 */
class PostcardFrontImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The format from the last bind. It is set before the load starts, so it is current even while
     * the image is still loading.
     */
    var format: PostcardFormat? = null
        private set

    /**
     * bleedPercentage is the part of each side that lies in the bleed, as a fraction of that
     * side's length; it is cropped away before the image is shown.
     */
    fun bind(picasso: Picasso, url: String?, format: PostcardFormat, bleedPercentage: Float = 0f) {
        this.format = format
        val request = picasso.load(url)
        // A zero or negative fraction skips the transformation, and the image is shown uncropped.
        if (bleedPercentage > 0f) {
            request.transform(BleedCrop(bleedPercentage))
        }
        request.into(this)
    }

    /**
     * The product-details form: the front with its corners rounded by cornerRadius (pixels). The
     * orientation flag and the remove control of that screen are not drawn by this view.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bind(
        picasso: Picasso,
        url: String?,
        format: PostcardFormat,
        rotateByFormat: Boolean,
        cornerRadius: Float,
        onRemove: (() -> Unit)?,
        hasOnRemoveCallback: Boolean,
        bleedPercentage: Float
    ) {
        // The outline is computed from the view's size each time it is asked for, so it follows
        // later layout changes. cornerRadius is captured as given, in pixels.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
        // Without clipping, the outline would not cut the drawn content, and the corners would
        // stay square.
        clipToOutline = true
        bind(picasso, url, format, bleedPercentage)
    }

    private class BleedCrop(private val bleedPercentage: Float) : Transformation {
        /**
         * The key includes the fraction, so Picasso keeps crops made with different fractions
         * apart in its cache.
         */
        override fun key() = "BleedCrop_$bleedPercentage"

        override fun transform(source: Bitmap): Bitmap {
            // toInt truncates. For example, a 1000x600 source at 0.05 gives dx 50 and dy 30, so
            // the crop is 900x540.
            val dx = (source.width * bleedPercentage).toInt()
            val dy = (source.height * bleedPercentage).toInt()
            val width = source.width - 2 * dx
            val height = source.height - 2 * dy
            // A fraction of 0.5 or more leaves no width or height (at 0.5 on 1000 wide, dx is 500
            // and width is 0), so the source is returned uncropped.
            if (width <= 0 || height <= 0) return source
            val cropped = Bitmap.createBitmap(source, dx, dy, width, height)
            // createBitmap can return the source itself when the region covers all of it, for
            // example when a small fraction truncates dx and dy to 0. Picasso expects the source
            // to be recycled only when a different bitmap is returned.
            if (cropped != source) source.recycle()
            return cropped
        }
    }
}
