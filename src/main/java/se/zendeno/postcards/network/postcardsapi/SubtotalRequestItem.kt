/*
 * Pairs one card and format with its receivers, each given only by country code.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class SubtotalRequestItem(
    @Json(name = "cardId") val cardId: String,
    @Json(name = "format") val format: String,
    @Json(name = "receivers") val receivers: List<SubtotalReceiver>
)
