package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * One card and format, with a receiver entry for every recipient.
 */
data class SubtotalRequestItem(
    @b_2(name = "cardId") val cardId: String,
    @b_2(name = "format") val format: String,
    @b_2(name = "receivers") val receivers: List<SubtotalReceiver>
)
