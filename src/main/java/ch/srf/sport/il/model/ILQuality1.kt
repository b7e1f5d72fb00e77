/*
 * Pairs a required count with an optional quality string, defaulting to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILQuality1(
  @Json(name = "count")
  val count: Int,
  @Json(name = "quality")
  val quality: String? = null,
)
