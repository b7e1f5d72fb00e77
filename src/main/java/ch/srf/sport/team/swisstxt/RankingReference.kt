/*
 * Names what a ranking refers to; the name is required and non-null.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingReference(
	val name: String
)
