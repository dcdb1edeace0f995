package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Each receiver contributes only its country code to the subtotal.
 */
data class SubtotalReceiver(
    @b_2(name = "countryCode") val countryCode: String
)
