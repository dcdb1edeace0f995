package se.zendeno.postcards.network.remotemessages

import jg.c_2

/**
 * Both lists default to empty, so a payload missing either key still yields a usable object with
 * nothing to show.
 */
data class RemoteMessages(
    val critical: List<Information> = emptyList(),
    val info: List<Information> = emptyList(),
) {
    data class Information(
        val id: String? = null,
        @ea.b_2(name = "title") val titles: Map<String, String>,
        val rules: Rules = Rules(),
    ) {
        data class Rules(
            val date: Date = Date(),
            val version: Version = Version(),
            @ea.b_2(name = "view") val views: List<String>? = null,
        ) {
            data class Date(
                val from: c_2? = c_2.r,
                val to: c_2? = c_2.s,
            )

            data class Version(
                val from: String? = null,
                val to: String? = null
            )
        }
    }
}
