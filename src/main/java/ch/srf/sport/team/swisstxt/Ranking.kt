/*
 * Holds one ranking table read from JSON: a required id and title, plus an optional qualifier,
 * reference and list of rows.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranking(
	val id: String,
	val title: String,
	val qualifier: Qualifier?,
	val reference: RankingReference?,
	val rankingItems: List<RankingItem>?
)
