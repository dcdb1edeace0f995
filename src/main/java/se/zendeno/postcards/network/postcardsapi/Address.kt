/*
 * Moshi model of a postal address, one JSON key per property; only name2 is nullable, the other
 * five are declared non-null.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class Address(
    @Json(name = "name") val name: String,
    @Json(name = "name2") val name2: String?,
    @Json(name = "address") val address: String,
    @Json(name = "postalCode") val postalCode: String,
    @Json(name = "city") val city: String,
    @Json(name = "countryCode") val countryCode: String
)
