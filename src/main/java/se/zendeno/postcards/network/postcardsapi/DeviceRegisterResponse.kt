/*
 * Device registration reply read from JSON: an integer legacyBalance and a supportRef string.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class DeviceRegisterResponse(
    @Json(name = "legacyBalance") val legacyBalance: Int,
    @Json(name = "supportRef") val supportRef: String,
)
