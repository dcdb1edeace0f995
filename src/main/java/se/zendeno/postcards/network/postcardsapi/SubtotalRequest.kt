package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * promotionCode may be null when no code is entered; items can hold several cards.
 */
data class SubtotalRequest(
    @b_2(name = "deviceId") val deviceId: String,
    @b_2(name = "currencyCode") val currencyCode: String,
    @b_2(name = "promotionCode") val promotionCode: String?,
    @b_2(name = "hasDeviceBalance") val hasDeviceBalance: Boolean,
    @b_2(name = "items") val items: List<SubtotalRequestItem>
)
