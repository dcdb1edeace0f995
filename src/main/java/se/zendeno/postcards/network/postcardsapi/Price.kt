/*
 * Price data: a format string, a currency, and a map from string keys to exact BigDecimal amounts.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json
import java.math.BigDecimal

data class Price(
    @Json(name = "format") val format: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "prices") val prices: Map<String, BigDecimal>,
)
