package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * to may be null, so the upper bound must be checked before use.
 */
data class VolumeDiscountItem(
    @b_2(name = "from") val from: Int,
    @b_2(name = "to") val to: Int? = null,
    @b_2(name = "discount") val discount: Double
)
