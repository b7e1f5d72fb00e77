package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

/**
 * A competitor in a ranking row: the id arrives as text; a player also names his team.
 */
@JsonClass(generateAdapter = true)
data class RankedCompetitor(
	val id: String,
	val name: String,
	val shortName: String?,
	val country: String?,
	val firstName: String? = null,
	val team: RankedTeam? = null
)
