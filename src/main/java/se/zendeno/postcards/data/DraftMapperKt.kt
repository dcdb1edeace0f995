package se.zendeno.postcards.data

/**
 * Converts a postcard into a draft; any front that is not UserMade is cast to Premade, so another
 * front type throws ClassCastException.
 */
fun Postcard.toDraft(thumbnailUrl: String?): PostcardDraft {
    return PostcardDraft(
        uuid = this.uuid,
        created = this.date,
        postcardFormat = when (this.front) {
            is PostcardFront.UserMade -> (this.front as PostcardFront.UserMade).selectedFormat
            else -> (this.front as PostcardFront.Premade).selectedFormat
        },
        premadeCardId = when (this.front) {
            is PostcardFront.Premade -> (this.front as PostcardFront.Premade).premadeId
            else -> null
        },
        thumbnailUrl = thumbnailUrl
    )
}
