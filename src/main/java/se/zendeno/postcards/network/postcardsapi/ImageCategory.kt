/*
 * An image category with a nullable name and iconUrl; the Kotlin defaults give categoryId 0 and
 * images an empty list.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class ImageCategory(
    @Json(name = "categoryId") val categoryId: Int = 0,
    @Json(name = "name") val name: String?,
    @Json(name = "iconUrl") val iconUrl: String?,
    @Json(name = "images") val images: List<CategoryImage> = emptyList(),
)
