/*
 * Holds a contest's season, its phases and its year, all required, as Moshi reads them from JSON.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestInfo(
        val contestSeason: ContestSeason,
        val phases: List<Phase>,
        val year: Int,
)
