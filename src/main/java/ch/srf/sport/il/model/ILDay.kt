package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Day entry that pairs a day number with a count; both values are required in the JSON.
 */
@JsonClass(generateAdapter = true)
data class ILDay(
  @Json(name = "day")
  val day: Int,
  @Json(name = "count")
  val count: Int
)
