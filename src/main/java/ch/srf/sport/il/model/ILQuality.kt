/*
 * Pairs a required count with an optional name, defaulting to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILQuality(
  @Json(name = "count")
  val count: Int,
  @Json(name = "name")
  val name: String? = null,
)
