/*
 * Holds three required, non-null strings: id, key and name.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sport(
  val id: String,
  val key: String,
  val name: String
)
