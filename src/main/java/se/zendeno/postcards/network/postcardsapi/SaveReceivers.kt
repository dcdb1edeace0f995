package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Carries only the saveReceivers flag, matching the b_2 name used in RemoteProfileUser.
 */
data class SaveReceivers(
    @b_2(name = "saveReceivers") val saveReceivers: Boolean
)
