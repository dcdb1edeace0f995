/*
 * Moshi request body for logging a device action; cartId, cardId and imageCode are nullable, so
 * they can be omitted.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class DeviceLogActionRequest(
    @Json(name = "action") val action: String,
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "cartId") val cartId: String?,
    @Json(name = "cardId") val cardId: String?,
    @Json(name = "imageCode") val imageCode: String?
)
