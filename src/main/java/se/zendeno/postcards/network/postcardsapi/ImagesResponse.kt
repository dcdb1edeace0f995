/*
 * Image listing reply holding categories and frames; each list defaults to empty, so neither is
 * null.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class ImagesResponse(
    @Json(name = "categories") val categories: List<ImageCategory> = emptyList(),
    @Json(name = "frames") val frames: List<ImageFrame> = emptyList(),
)
