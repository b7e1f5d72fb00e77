/*
 * Moshi JSON model of results, where sets, main and penalty may be null.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Results(
    val sets: List<Set>?,
    val main: Int?,
    val penalty: Int?
)
