package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

/**
 * The team a ranked player plays for.
 */
@JsonClass(generateAdapter = true)
data class RankedTeam(
	val id: Int,
	val name: String,
	val shortName: String?,
	val country: String
)
