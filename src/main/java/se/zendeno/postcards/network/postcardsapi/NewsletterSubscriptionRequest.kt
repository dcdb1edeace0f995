/*
 * Request body carrying a single email string for a newsletter subscription.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class NewsletterSubscriptionRequest(
    @Json(name = "email") val email: String,
)
