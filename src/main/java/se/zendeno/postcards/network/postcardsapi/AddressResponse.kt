/*
 * Moshi model of a stored address from the API: the Address fields plus id, lastUsed and
 * createdAt, all kept as plain strings with no date parsing.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class AddressResponse(
    @Json(name = "id") val id: String,
    @Json(name = "lastUsed") val lastUsed: String,
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "name") val name: String,
    @Json(name = "name2") val name2: String?,
    @Json(name = "address") val address: String,
    @Json(name = "postalCode") val postalCode: String,
    @Json(name = "city") val city: String,
    @Json(name = "countryCode") val countryCode: String
)
