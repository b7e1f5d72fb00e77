/*
 * Holds one contest's identity, sport, year and rankings; Moshi generates its adapter.
 */
package ch.srf.sport.team.swisstxt

import ch.srf.sport.event.swisstxt.Sport
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestDetails(
  val id: String,
  val key: String,
  val sport: Sport,
  val displayName: String,
  val year: Int,
  val rankings: List<ContestRanking>
)
