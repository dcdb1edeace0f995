/*
 * Moshi model of a token refresh response, mapping snake_case JSON keys to camelCase properties,
 * all declared non-null.
 */
package se.zendeno.postcards.network.login

import com.squareup.moshi.Json

data class RemoteTokenRefresh(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "id_token") val idToken: String,
    @Json(name = "expires_in") val expiresIn: Long
)
