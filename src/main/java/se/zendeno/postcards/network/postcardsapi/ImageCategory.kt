package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Only categoryId and images have defaults; name and iconUrl may be null and have no default.
 */
data class ImageCategory(
    @b_2(name = "categoryId") val categoryId: Int = 0,
    @b_2(name = "name") val name: String?,
    @b_2(name = "iconUrl") val iconUrl: String?,
    @b_2(name = "images") val images: List<CategoryImage> = emptyList(),
)
