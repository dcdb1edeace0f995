/*
 * Asks for a subtotal for one device and currency, with an optional promotion code and a list of
 * card items.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class SubtotalRequest(
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "promotionCode") val promotionCode: String?,
    @Json(name = "hasDeviceBalance") val hasDeviceBalance: Boolean,
    @Json(name = "items") val items: List<SubtotalRequestItem>
)
