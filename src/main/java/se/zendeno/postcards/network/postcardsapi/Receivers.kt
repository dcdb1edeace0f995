package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Holds a list of Address, not AddressResponse as used by ReceiversResponse.
 */
data class Receivers(
    @b_2(name = "receivers") val receivers: List<Address>,
)
