/*
 * Moshi model of one category image; the image, preview and thumbnail URLs may each be null, so
 * callers must handle them, while aspect decodes to ApiImageFormat.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json
import se.zendeno.postcards.network.postcardsapi.data.ApiImageFormat

data class CategoryImage(
    @Json(name = "imageId") val imageId: String,
    @Json(name = "code") val code: String,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "previewUrl") val previewUrl: String?,
    @Json(name = "thumbUrl") val thumbUrl: String?,
    @Json(name = "aspect") val aspect: ApiImageFormat
)
