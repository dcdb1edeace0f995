package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * saveReceivers is nullable, unlike the other flags, so callers must handle its absence separately
 * from false.
 */
data class RemoteProfileUser(
    @b_2(name = "id") val id : String,
    @b_2(name = "email") val email: String,
    @b_2(name = "signedUpForNewsletter") val wantsNewsletter: Boolean,
    @b_2(name = "acceptedTermsAndConditions") val hasAcceptedTerms: Boolean,
    @b_2(name = "sub") val subId: String,
    @b_2(name = "userId") val userId: String,
    @b_2(name = "saveReceivers") val saveReceivers: Boolean?,
)
