/*
 * One ranking row; the numeric columns default to 0 when omitted, while competitor is required.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingItem(
	val competitor: RankedCompetitor,
	val rank: Int = 0,
	val points: Int = 0,
	val games: Int = 0,
	val goalPlus: Int = 0,
	val goalMinus: Int = 0,
	val scorerGoals: Int = 0
)
