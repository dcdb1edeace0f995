package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Holds only the terms-acceptance flag, named as in RemoteProfileUser.
 */
data class Terms(
    @b_2(name = "acceptedTermsAndConditions") val hasAcceptedTerms: Boolean
)
