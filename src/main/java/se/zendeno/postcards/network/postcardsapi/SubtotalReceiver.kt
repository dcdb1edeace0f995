/*
 * Identifies one receiver of a subtotal request item by country code only.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class SubtotalReceiver(
    @Json(name = "countryCode") val countryCode: String
)
