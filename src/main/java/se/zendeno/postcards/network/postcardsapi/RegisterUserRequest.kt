package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * deviceId is the only field, and it must always be supplied.
 */
data class RegisterUserRequest(
    @b_2(name = "deviceId") val deviceId: String,
)
