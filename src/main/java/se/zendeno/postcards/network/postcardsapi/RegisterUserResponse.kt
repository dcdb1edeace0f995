package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * The Kotlin names differ from the b_2 names, so renaming a property is safe but changing a b_2
 * name is not.
 */
data class RegisterUserResponse(
    @b_2(name = "newZendeNoAccount") val isNewZendeNoAccount: Boolean,
    @b_2(name = "newRiktigaVykortAccount") val isNewPostcardsAccount: Boolean,
    @b_2(name = "user") val user: RemoteProfileUser
)
