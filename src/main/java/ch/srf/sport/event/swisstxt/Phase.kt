/*
 * Moshi JSON model of a phase; a missing ignoreLiveTodayTitle decodes as false.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Phase(
    val categoryKey: String?,
    val id: String?,
    val key: String?,
    val name: String,
    val type: String,
    val ignoreLiveTodayTitle: Boolean = false
)
