/*
 * Builds a draft from a postcard. Any front that is not UserMade is read as Premade, premadeId is
 * filled only for Premade fronts, and the final float is always 0.
 */
package se.zendeno.postcards.data

fun Postcard.toDraft(thumbnailUrl: String?): PostcardDraft {
    return PostcardDraft(
        this.uuid,
        this.date,
        when (this.front) {
            is PostcardFront.UserMade -> (this.front as PostcardFront.UserMade).selectedFormat
            else -> (this.front as PostcardFront.Premade).selectedFormat
        },
        when (this.front) {
            is PostcardFront.Premade -> (this.front as PostcardFront.Premade).premadeId
            else -> null
        },
        thumbnailUrl,
        0f
    )
}
