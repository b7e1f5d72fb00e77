/*
 * Holds a ranking's id, type and title; Moshi generates its adapter.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestRanking(
  val id: String,
  val type: String,
  val title: String
)
