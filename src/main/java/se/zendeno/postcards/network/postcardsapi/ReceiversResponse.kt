/*
 * Response form of the receivers list, holding AddressResponse entries under the same receivers
 * key.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class ReceiversResponse(
    @Json(name = "receivers") val receivers: List<AddressResponse>,
)
