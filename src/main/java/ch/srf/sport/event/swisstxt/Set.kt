/*
 * Holds a required integer games and a nullable integer tiebreak.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Set(
  val games: Int,
  val tiebreak: Int?
)
