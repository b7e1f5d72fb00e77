/*
 * Holds one competitor as Moshi reads it from JSON: country, id and name are required,
 * isNationalTeam defaults to false, and the other fields may be null.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Competitor(
    val country: String,
    val firstName: String?,
    val lastName: String?,
    val id: Int,
    val infostradaId: Int?,
    val name: String,
    val results: Results?,
    val role: String?,
    val shortName: String?,
    val isNationalTeam: Boolean = false
)
