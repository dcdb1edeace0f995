package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * subMethods has no default, so an empty list must be passed on purpose.
 */
data class PaymentMethod(
    @b_2(name = "method") val method: String,
    @b_2(name = "active") val active: Boolean,
    @b_2(name = "subMethods") val subMethods: List<String>,
    @b_2(name = "paymentProvider") val paymentProvider: String,
)
