/*
 * Holds a user profile, with each property read from the Json name in its annotation.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

/**
 * Several Kotlin names, such as wantsNewsletter and subId, differ from their Json names;
 * saveReceivers is the only nullable property.
 */
data class RemoteProfileUser(
    @Json(name = "id") val id : String,
    @Json(name = "email") val email: String,
    @Json(name = "signedUpForNewsletter") val wantsNewsletter: Boolean,
    @Json(name = "acceptedTermsAndConditions") val hasAcceptedTerms: Boolean,
    @Json(name = "sub") val subId: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "saveReceivers") val saveReceivers: Boolean?,
)
