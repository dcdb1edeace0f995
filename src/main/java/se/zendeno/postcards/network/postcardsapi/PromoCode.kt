package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

/**
 * The Kotlin names id and name differ from their Json names, promotionCodeId and promotionCode.
 */
data class PromoCode(
    @Json(name = "consumedAt") val consumedAt: String,
    @Json(name = "promotionCodeId") val id: String,
    @Json(name = "promotionCode") val name: String,
    @Json(name = "isLegacyCode") val isLegacyCode: Boolean,
)
