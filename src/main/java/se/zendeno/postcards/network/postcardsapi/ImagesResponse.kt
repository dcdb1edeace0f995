package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Both lists default to empty, so either can be omitted and still gives an empty list.
 */
data class ImagesResponse(
    @b_2(name = "categories") val categories: List<ImageCategory> = emptyList(),
    @b_2(name = "frames") val frames: List<ImageFrame> = emptyList(),
)
