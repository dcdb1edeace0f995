package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

/**
 * The Kotlin names differ from the Json names, so renaming a property is safe but changing a Json
 * name is not.
 */
data class RegisterUserResponse(
    @Json(name = "newZendeNoAccount") val isNewZendeNoAccount: Boolean,
    @Json(name = "newRiktigaVykortAccount") val isNewPostcardsAccount: Boolean,
    @Json(name = "user") val user: RemoteProfileUser
)
