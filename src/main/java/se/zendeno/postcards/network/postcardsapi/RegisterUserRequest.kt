/*
 * Request body that registers a user by its deviceId string alone.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

data class RegisterUserRequest(
    @Json(name = "deviceId") val deviceId: String,
)
