/*
 * Holds a nullable list of SetXX entries and a nullable winner string.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Scores(
  val sets: List<SetXX>?,
  val winner: String?
)
