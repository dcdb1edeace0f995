package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * The Kotlin names id and name differ from their b_2 names, promotionCodeId and promotionCode.
 */
data class PromoCode(
    @b_2(name = "consumedAt") val consumedAt: String,
    @b_2(name = "promotionCodeId") val id: String,
    @b_2(name = "promotionCode") val name: String,
    @b_2(name = "isLegacyCode") val isLegacyCode: Boolean,
)
