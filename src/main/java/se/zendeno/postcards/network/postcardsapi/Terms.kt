/*
 * Carries only the terms flag, under the Json name RemoteProfileUser uses.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class Terms(
    @Json(name = "acceptedTermsAndConditions") val hasAcceptedTerms: Boolean
)
