/*
 * Newsletter subscription reply whose outcome is a plain, non-null status string.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class NewsletterSubscriptionResponse(
    @Json(name = "status") val status: String,
)
