/*
 * Holds one competitor read by a Moshi-generated adapter; the fields with defaults may be missing
 * from the JSON.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompetitorInfo(
    val id: Int,
    val displayName: String,
    val shortName: String,
    val country: String,
    val countryName: String,
    val isNationalTeam: Boolean = false,
    val iconUrl: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)
