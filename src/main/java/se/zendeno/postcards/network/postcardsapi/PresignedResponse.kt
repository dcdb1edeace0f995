package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

/**
 * @property uploadUrl The link used to upload to
 * @property imageUrl Public url to an image
 */
data class PresignedResponse(
    @Json(name = "uploadUrl") val uploadUrl: String,
    @Json(name = "imageUrl") val imageUrl: String,
)
