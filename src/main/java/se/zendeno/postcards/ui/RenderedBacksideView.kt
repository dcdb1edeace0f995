/*
 * Backside view that shows an already rendered backside image. Picasso loads the image into the
 * ImageView that the view_backside_rendered layout supplies as the left side.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R

class RenderedBacksideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : PostcardBacksideView(
  context, attrs, defStyleAttr,
  R.layout.view_backside_rendered
) {
  /**
   * The layout's left side must be an ImageView, or construction throws ClassCastException.
   */
  private val backsideImage: ImageView = leftSide as ImageView

  fun loadImage(picasso: Picasso, url: String?) {
    // With no URL, the error drawable becomes the view's own background, not the image content.
    if (url == null) {
      setBackgroundResource(R.drawable.bg_error)
      return
    }
    picasso.load(url)
      .error(R.drawable.bg_error)
      .rotate(rotation)
      .into(backsideImage)
  }
}
