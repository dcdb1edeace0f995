package se.zendeno.postcards.network.postcardsapi

import ea.b_2
import se.zendeno.postcards.network.postcardsapi.data.ApiImageFormat

/**
 * frameId is a Long and aspect is non-null, while all three URLs may be null and need a check
 * before use.
 */
data class ImageFrame(
    @b_2(name = "frameId") val frameId: Long,
    @b_2(name = "imageUrl") val imageUrl: String?,
    @b_2(name = "previewUrl") val previewUrl: String?,
    @b_2(name = "thumbUrl") val thumbUrl: String?,
    @b_2(name = "aspect") val aspect: ApiImageFormat,
)
