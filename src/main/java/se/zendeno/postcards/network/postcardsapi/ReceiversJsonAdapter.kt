/*
 * Holds Moshi adapter methods: each DTO is converted to or from a plain Map, and Moshi's own map
 * and string adapters do the actual JSON work. For each element of a receivers list, Moshi calls
 * the Address functions again. The required helper is the only validation step.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

/**
 * JSON of the receivers DTOs (Receivers, Address, ReceiversResponse, AddressResponse), which have no generated
 * adapters: each is read and written as an object with the Json names of its fields; a missing required field
 * fails parsing, and a null name2 is left out.
 */
@JvmSuppressWildcards
class ReceiversJsonAdapter {
    @ToJson
    fun receiversToJson(value: Receivers): Map<String, List<Address>> = mapOf("receivers" to value.receivers)

    /**
     * The map's value type makes Moshi parse the array with the Address functions below, so a bad
     * element fails inside addressFromJson.
     */
    @FromJson
    fun receiversFromJson(json: Map<String, List<Address>>): Receivers = Receivers(json.required("receivers"))

    @ToJson
    fun receiversResponseToJson(value: ReceiversResponse): Map<String, List<AddressResponse>> =
        mapOf("receivers" to value.receivers)

    @FromJson
    fun receiversResponseFromJson(json: Map<String, List<AddressResponse>>): ReceiversResponse =
        ReceiversResponse(json.required("receivers"))

    @ToJson
    fun addressToJson(value: Address): Map<String, String?> = mapOf(
        "name" to value.name, "name2" to value.name2, "address" to value.address,
        "postalCode" to value.postalCode, "city" to value.city, "countryCode" to value.countryCode,
    )

    @FromJson
    fun addressFromJson(json: Map<String, String?>): Address = Address(
        json.required("name"), json["name2"], json.required("address"),
        json.required("postalCode"), json.required("city"), json.required("countryCode"),
    )

    @ToJson
    fun addressResponseToJson(value: AddressResponse): Map<String, String?> = mapOf(
        "id" to value.id, "lastUsed" to value.lastUsed, "createdAt" to value.createdAt,
        "name" to value.name, "name2" to value.name2, "address" to value.address,
        "postalCode" to value.postalCode, "city" to value.city, "countryCode" to value.countryCode,
    )

    @FromJson
    fun addressResponseFromJson(json: Map<String, String?>): AddressResponse = AddressResponse(
        json.required("id"), json.required("lastUsed"), json.required("createdAt"),
        json.required("name"), json["name2"], json.required("address"),
        json.required("postalCode"), json.required("city"), json.required("countryCode"),
    )

    /**
     * Example: {"name": null} and {} both fail with "Required value 'name' missing", since the
     * elvis operator treats a null entry like a missing key.
     */
    private fun <T : Any> Map<String, T?>.required(name: String): T =
        this[name] ?: throw JsonDataException("Required value '$name' missing")
}
