/*
 * One payment method: its method name, whether it is active, its sub-method names, and its payment
 * provider.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class PaymentMethod(
    @Json(name = "method") val method: String,
    @Json(name = "active") val active: Boolean,
    @Json(name = "subMethods") val subMethods: List<String>,
    @Json(name = "paymentProvider") val paymentProvider: String,
)
