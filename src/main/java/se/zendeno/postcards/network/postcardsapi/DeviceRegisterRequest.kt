/*
 * Moshi request body that registers this Android device.
 */
package se.zendeno.postcards.network.postcardsapi

import android.os.Build
import com.squareup.moshi.Json

/**
 * platform defaults to "android" and deviceDescription to Build.MODEL, so callers usually omit
 * both; location, language and OS version are nullable.
 */
data class DeviceRegisterRequest(
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "platform") val platform: String = "android",
    @Json(name = "location") val location: String?,
    @Json(name = "language") val language: String?,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "deviceOsVersion") val deviceOsVersion: String?,
    @Json(name = "deviceDescription") val deviceDescription: String = Build.MODEL
)
