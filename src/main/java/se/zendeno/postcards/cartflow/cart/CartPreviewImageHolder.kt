/*
 * Stacks a full-size postcard image and a centered spinner in one FrameLayout. setLoadingState
 * toggles the spinner, and loadImage hands the image data to the postcard view.
 */
package se.zendeno.postcards.cartflow.cart

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.squareup.picasso.Picasso
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.repositories.OperationState
import se.zendeno.postcards.ui.PostcardFrontImageView

/**
 * A cart row's postcard preview: the front image, with a spinner over it while the card's cart
 * operation is still running.
 */
class CartPreviewImageHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val postcardImage = PostcardFrontImageView(context)
    private val progress = ProgressBar(context)

    /**
     * The image is added first, so the spinner added after it draws on top.
     */
    init {
        addView(postcardImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLoadingState(status: OperationState) {
        // Only a state equal to Started.instance shows the spinner. Every other state uses GONE,
        // so the spinner takes no layout space.
        progress.visibility = if (status == OperationState.Started.instance) View.VISIBLE else View.GONE
    }

    fun loadImage(picasso: Picasso, url: String?, format: PostcardFormat, bleedPercentage: Float) {
        postcardImage.bind(picasso, url, format, bleedPercentage)
    }
}
