package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Holds AddressResponse entries, unlike Receivers, which holds plain Address values.
 */
data class ReceiversResponse(
    @b_2(name = "receivers") val receivers: List<AddressResponse>,
)
