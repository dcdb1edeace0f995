/*
 * Models remote messages as two lists, critical and info. Each item has a title map read from the
 * JSON field "title", plus rules that limit it by a date window, a version range and a list of
 * views read from "view".
 */
package se.zendeno.postcards.network.remotemessages

import org.threeten.bp.LocalDate

data class RemoteMessages(
    val critical: List<Information> = emptyList(),
    val info: List<Information> = emptyList(),
) {
    data class Information(
        val id: String? = null,
        @com.squareup.moshi.Json(name = "title") val titles: Map<String, String>,
        val rules: Rules = Rules(),
    ) {
        data class Rules(
            val date: Date = Date(),
            val version: Version = Version(),
            @com.squareup.moshi.Json(name = "view") val views: List<String>? = null,
        ) {
            data class Date(
                val from: LocalDate? = LocalDate.MIN,
                val to: LocalDate? = LocalDate.MAX,
            )

            data class Version(
                val from: String? = null,
                val to: String? = null
            )
        }
    }
}
