package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * @property uploadUrl The link used to upload to
 * @property imageUrl Public url to an image
 */
data class PresignedResponse(
    @b_2(name = "uploadUrl") val uploadUrl: String,
    @b_2(name = "imageUrl") val imageUrl: String,
)
