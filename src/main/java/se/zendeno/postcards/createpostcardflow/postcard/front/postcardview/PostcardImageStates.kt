/*
 * Holds one single-attribute state array per slot case, created once and shared by every caller,
 * so a write into one would change it everywhere.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview

import se.brarafen.riktigavykort.R

/** Drawable states of a PostcardImageView slot: no image, focused, and the add-image plus shown. */
object PostcardImageStates {
    val noImageState = intArrayOf(R.attr.state_noImage)
    val focusedImageState = intArrayOf(R.attr.state_focusedImage)
    val missingImagePlusState = intArrayOf(R.attr.state_missingImagePlus)
}
