/*
 * Draws the back of a postcard as a white, rounded, raised card with two parts: a left part
 * inflated from a layout that the subclass passes in, and a right part holding the address text,
 * its background and a stamp. setFormat stores the card shape and asks for a new layout. onMeasure
 * then splits the width between the two parts, gets the card size for that shape from
 * PostcardView.resolveSize, scales the paddings and stamp to that size, and measures the children
 * exactly.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.melsanor.apputils.common.ui.ResourcesKt.dp2px
import com.melsanor.apputils.common.ui.paddingBottomCompat
import com.melsanor.apputils.common.ui.paddingLeftCompat
import com.melsanor.apputils.common.ui.paddingStartCompat
import com.melsanor.apputils.common.ui.paddingTopCompat
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView
import se.zendeno.postcards.common.extensions.component1
import se.zendeno.postcards.common.extensions.component2
import se.zendeno.postcards.common.extensions.getColorOnSurface
import se.zendeno.postcards.common.extensions.getTextColorSecondary
import se.zendeno.postcards.common.extensions.styleRange
import se.zendeno.postcards.data.PostcardFormat

abstract class PostcardBacksideView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, @LayoutRes leftLayoutId: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rightSide: View
    protected val leftSide: View
    private val addressView: TextView
    private val addressBackground: ImageView
    private val stamp: ImageView

    /**
     * Only RECTANGULAR_LANDSCAPE or SQUARE is ever stored here, because setFormat maps every other
     * value to RECTANGULAR_LANDSCAPE.
     */
    private var format: PostcardFormat = PostcardFormat.RECTANGULAR_LANDSCAPE

    private class RoundOutlineProvider(private val context: Context) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // Rounds each corner by 2dp converted to pixels; with clipToOutline set in init,
            // children are clipped to this shape.
            outline.setRoundRect(0, 0, view.width, view.height, dp2px(context.resources, 2.0f))
        }
    }

    init {
        View.inflate(context, R.layout.view_backside, this)
        rightSide = findViewById(R.id.right_side)
        val stub = findViewById<ViewStub>(R.id.left_stub)
        // The layout has to be set before inflate, and the inflated root takes the stub's place,
        // so leftSide is that root and not the stub.
        stub.layoutResource = leftLayoutId
        leftSide = stub.inflate()
        addressView = findViewById(R.id.address)
        addressBackground = findViewById(R.id.address_background)
        stamp = findViewById(R.id.stamp)

        this.outlineProvider = RoundOutlineProvider(context)
        this.clipToOutline = true

        setBackgroundColor(Color.WHITE)

        elevation = dp2px(context.resources, 4.0f)
    }

    // Paddings and the stamp size scale with the measured card size.
    private fun applyDimensions(width: Int, height: Int) {
        // Worked example: a 1000x1000 square card gets 55 px left, 55 px top and 121 px bottom
        // padding, plus a 180 px stamp with a 55 px end margin. A 1500x1000 landscape card gets
        // 58, 55 and 116 px padding, a 200 px stamp, the same margin and a 45 px right-side start
        // padding. toInt truncates the fractions.
        if (format == PostcardFormat.SQUARE) {
            paddingLeftCompat = (width * 0.055f).toInt()
            paddingTopCompat = (height * 0.055f).toInt()
            paddingBottomCompat = (height * 0.1215f).toInt()
            (stamp.layoutParams as LayoutParams).apply {
                this.height = (height * 0.18f).toInt()
                setMargins(0, 0, (height * 0.055f).toInt(), 0)
            }
            addressBackground.setImageResource(R.drawable.bg_address_square)
        } else {
            paddingLeftCompat = (width * 0.039f).toInt()
            paddingTopCompat = (height * 0.055f).toInt()
            paddingBottomCompat = (height * 0.116f).toInt()
            (stamp.layoutParams as LayoutParams).apply {
                this.height = (height * 0.20f).toInt()
                setMargins(0, 0, (height * 0.055f).toInt(), 0)
            }
            addressBackground.setImageResource(R.drawable.bg_address_rectangular)
        }

        rightSide.paddingStartCompat = (width * 0.03f).toInt()
    }

    /**
     * Every branch returns 0.5, so the two parts always get equal weights in onMeasure.
     */
    fun getDecorationRatio(): Float = when (format) {
        PostcardFormat.RECTANGULAR_LANDSCAPE -> 0.5f
        PostcardFormat.SQUARE -> 0.5f
        // The remaining format uses the same even split.
        else -> 0.5f
    }


    fun loadStamp(stampUrl: String, picasso: Picasso) {
        // An empty URL shows the bundled stamp directly; otherwise Picasso shows that stamp as a
        // placeholder while it loads the URL.
        if (stampUrl.isEmpty()) {
            stamp.setImageResource(R.drawable.ic_stamp)
        } else {
            picasso.load(stampUrl)
                    .placeholder(R.drawable.ic_stamp)
                    .into(stamp)
        }
    }

    fun setFormat(format: PostcardFormat) {
        // Only square is shown as is; any other format is shown as rectangular landscape.
        val supportedFormat = when (format) {
            PostcardFormat.RECTANGULAR_LANDSCAPE,
            PostcardFormat.SQUARE -> format
            else -> PostcardFormat.RECTANGULAR_LANDSCAPE
        }
        // Layout is requested only on a real change, since the format is read in the next
        // onMeasure.
        if (this.format != supportedFormat) {
            this.format = supportedFormat
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = getDecorationRatio()
        (leftSide.layoutParams as LayoutParams).horizontalWeight = ratio
        (rightSide.layoutParams as LayoutParams).horizontalWeight = 1f - ratio

        val (finalWidth, finalHeight) = PostcardView.resolveSize(widthMeasureSpec, heightMeasureSpec, format)

        // Weights, paddings and the stamp size are set before super.onMeasure so the children are
        // measured with them. Both specs are forced to EXACTLY, so the card takes the size
        // resolved for its format whatever the parent offered.
        applyDimensions(finalWidth, finalHeight)
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        )
    }

    fun updateAddressText(count: Int) {
        TransitionManager.beginDelayedTransition(this, Fade().addTarget(addressView))
        if (count == 0) {
            addressView.text = resources.getString(R.string.edit_backside_no_adresses)
            addressView.setTextColor(context.getTextColorSecondary())
        } else {
            val addressText = resources.getQuantityString(R.plurals.edit_backside_address, count, count)
            val countText = count.toString()
            // Styles the first occurrence of the number in the plural string; for count 3, the
            // one-character range covering "3" is styled.
            addressView.text = addressText.styleRange(addressText.indexOf(countText), addressText.indexOf(countText) + countText.length)
            addressView.setTextColor(context.getColorOnSurface())
        }
    }
}
