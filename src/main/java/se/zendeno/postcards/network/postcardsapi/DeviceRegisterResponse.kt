package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * Both fields are non-null and have no default, so each must be supplied when this is built.
 */
data class DeviceRegisterResponse(
    @b_2(name = "legacyBalance") val legacyBalance: Int,
    @b_2(name = "supportRef") val supportRef: String,
)
