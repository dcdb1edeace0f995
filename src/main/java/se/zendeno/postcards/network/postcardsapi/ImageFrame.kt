/*
 * A frame keyed by a Long frameId, with nullable imageUrl, previewUrl and thumbUrl strings and a
 * required aspect read as ApiImageFormat.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json
import se.zendeno.postcards.network.postcardsapi.data.ApiImageFormat

data class ImageFrame(
    @Json(name = "frameId") val frameId: Long,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "previewUrl") val previewUrl: String?,
    @Json(name = "thumbUrl") val thumbUrl: String?,
    @Json(name = "aspect") val aspect: ApiImageFormat,
)
