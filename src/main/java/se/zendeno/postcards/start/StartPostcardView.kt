/*
 * Image view for start-screen postcards. It either sets a bundled drawable directly or loads a URL
 * through the caller's Picasso, showing the placeholder until the load finishes.
 */
package se.zendeno.postcards.start

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso

/**
 * The start screen's postcard image, from a drawable resource or from a URL.
 */
class StartPostcardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setImage(resourceId: Int) {
        setImageResource(resourceId)
    }

    fun setImage(url: String, placeholderResId: Int, picasso: Picasso) {
        picasso.load(url).placeholder(placeholderResId).into(this)
    }
}
