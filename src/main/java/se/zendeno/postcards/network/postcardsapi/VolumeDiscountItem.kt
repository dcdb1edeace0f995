/*
 * Describes a volume discount tier starting at from; to is nullable and defaults to null.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class VolumeDiscountItem(
    @Json(name = "from") val from: Int,
    @Json(name = "to") val to: Int? = null,
    @Json(name = "discount") val discount: Double
)
