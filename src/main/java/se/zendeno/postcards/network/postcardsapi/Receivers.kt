/*
 * Wraps a list of Address entries under the JSON key receivers.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class Receivers(
    @Json(name = "receivers") val receivers: List<Address>,
)
