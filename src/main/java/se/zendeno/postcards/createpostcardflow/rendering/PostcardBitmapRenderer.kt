/*
 * Draws postcard sides into bitmaps without showing them on screen. For each side it builds a
 * Dagger component from the card data, creates the editing view and injects the component. It then
 * calls the attach callbacks by hand so the view and its decorations holder start up, and
 * measures, lays out and draws into a Canvas backed by a new Bitmap. The detach callbacks run in a
 * finally block, so the views are torn down even if drawing throws. Only user-made fronts can be
 * drawn; premade fronts are rejected.
 */
package se.zendeno.postcards.createpostcardflow.rendering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt
import se.zendeno.postcards.createpostcardflow.FocusChangeViewModel
import se.zendeno.postcards.createpostcardflow.FrontCreationState
import se.zendeno.postcards.createpostcardflow.FrontCreationStateSource
import se.zendeno.postcards.createpostcardflow.PostcardBackStateSource
import se.zendeno.postcards.createpostcardflow.postcard.back.DaggerBacksideComponent
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideView
import se.zendeno.postcards.createpostcardflow.postcard.front.DaggerPostcardFrontComponent
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.PostcardSize

class PostcardBitmapRenderer(
    private val context: Context,
    private val picasso: Picasso
) {

    fun renderBack(postcard: Postcard, size: PostcardSize.Size): Bitmap {
        return renderBackside(postcard, size.backWidth, size.backHeight)
    }

    fun renderFront(postcard: Postcard, size: PostcardSize.Size, bleedPercentage: Float): Bitmap {
        return renderFrontFor(postcard.front, size, bleedPercentage)
    }

    /**
     * Throws IllegalArgumentException for any front that is not UserMade, because only user-made
     * fronts are built from views here.
     */
    fun renderFrontFor(postcardFront: PostcardFront, size: PostcardSize.Size, bleedPercentage: Float): Bitmap {
        return when (postcardFront) {
            is PostcardFront.UserMade -> renderFrontside(
                postcardFront,
                size.frontWidth,
                size.frontHeight,
                bleedPercentage
            )
            else -> throw IllegalArgumentException("Can't render front of a premade card")
        }
    }

    /**
     * The back component also needs the front state. A user-made front is wrapped in a
     * FocusChangeViewModel; any other front is cast to Premade and held in a
     * FrontCreationStateSource.
     */
    private fun renderBackside(postcard: Postcard, width: Int, height: Int): Bitmap {
        val backsideComponent = DaggerBacksideComponent.builder()
            .picasso(picasso)
            .frontsideHolder(
                when (val front = postcard.front) {
                    is PostcardFront.UserMade -> FocusChangeViewModel(
                        FrontCreationState.UserMade(
                            front,
                            true, 0, null
                        )
                    )
                    else -> FrontCreationStateSource(
                        FrontCreationState.Premade(
                            front as PostcardFront.Premade
                        )
                    )
                }
            ).backsideStateHolder(
                PostcardBackStateSource(postcard.back)
            )
            .build()

        return EditableBacksideView.create(context).run {
            injectInto(backsideComponent)

            onAttachedToWindow()
            decorationsHolderView.onAttachedToWindow()

            try {
                // The view is measured narrower than the target width, which is divided by
                // getDecorationRatio() and rounded, while the height stays exact. With width 1800
                // and a ratio of 1.5, both the width spec and the layout width would be 1200.
                measure(
                    View.MeasureSpec.makeMeasureSpec((width / getDecorationRatio()).roundToInt(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, (width / getDecorationRatio()).roundToInt(), height)
                // The bitmap takes the decorations holder's size after layout, not width and
                // height. Only that holder is drawn, over a white fill.
                val bitmap = Bitmap.createBitmap(decorationsHolderView.width, decorationsHolderView.height, BitmapConfigModule.getConfig())
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                decorationsHolderView.draw(canvas)

                return@run bitmap
            } finally {
                decorationsHolderView.onDetachedFromWindow()
                onDetachedFromWindow()
            }
        }
    }

    private fun renderFrontside(
        postcardFront: PostcardFront.UserMade,
        width: Int,
        height: Int,
        bleedPercentage: Float
    ): Bitmap {

        val bitmap = Bitmap.createBitmap(width, height, BitmapConfigModule.getConfig())
        val canvas = Canvas(bitmap)

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        val frontSideComponent = DaggerPostcardFrontComponent.builder()
            .setPicasso(picasso)
            .setPostcard(
                FocusChangeViewModel(
                    FrontCreationState.UserMade(
                        postcardFront,
                        true, 0, null
                    )
                )
            )
            .build()

        // The view is set up as a non-editable preview with the given bleed before attachComponent
        // supplies the card state.
        val view = PostcardView.createForEditing(context).apply {
            editingEnabled = false
            this.bleedPercentage = bleedPercentage
            attachComponent(frontSideComponent)
        }

        view.onAttachedToWindow()
        view.decorationsHolderView.onAttachedToWindow()

        try {
            // Portrait cards are laid out with width and height swapped and drawn rotated 90
            // degrees clockwise into the width-by-height bitmap. The translate comes first so the
            // rotated content lands inside the bitmap: a view point (x, y) ends up at (width − y,
            // x). With width 1800 and height 1200, the view is laid out 1200 wide and 1800 tall,
            // and its top-left corner lands at the bitmap's top-right, (1800, 0).
            if (postcardFront.selectedFormat == PostcardFormat.RECTANGULAR_PORTRAIT) {
                view.measure(heightMeasureSpec, widthMeasureSpec)
                view.layout(0, 0, height, width)
                canvas.translate(width.toFloat(), 0f)
                canvas.rotate(90f) // Rotate portrait
            } else {
                view.measure(widthMeasureSpec, heightMeasureSpec)
                view.layout(0, 0, width, height)
            }
            view.draw(canvas)
        } finally {
            view.decorationsHolderView.onDetachedFromWindow()
            view.onDetachedFromWindow()
        }

        return bitmap
    }
}
