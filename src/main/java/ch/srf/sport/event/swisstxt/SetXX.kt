/*
 * Holds two required integers, a required formatted string and two nullable tie-break integers.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetXX(
  val competitor1: Int,
  val competitor2: Int,
  val formatted: String,
  val tieBreakCompetitor1: Int?,
  val tieBreakCompetitor2: Int?
)
