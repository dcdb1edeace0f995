package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * status is a plain String, so callers compare its text rather than an enum.
 */
data class NewsletterSubscriptionResponse(
    @b_2(name = "status") val status: String,
)
