package se.zendeno.postcards.network.postcardsapi

import ea.b_2
import java.math.BigDecimal

/**
 * prices maps String keys to BigDecimal, which keeps decimal amounts exact.
 */
data class Price(
    @b_2(name = "format") val format: String,
    @b_2(name = "currency") val currency: String,
    @b_2(name = "prices") val prices: Map<String, BigDecimal>,
)
