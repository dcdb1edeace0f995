package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

/**
 * Carries only the saveReceivers flag, matching the Json name used in RemoteProfileUser.
 */
data class SaveReceivers(
    @Json(name = "saveReceivers") val saveReceivers: Boolean
)
