package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Carries exactly one value, the email, and it is never null.
 */
data class NewsletterSubscriptionRequest(
    @b_2(name = "email") val email: String,
)
