/*
 * Pairs a required downloadAvailable flag with a required count, both read from keys of the same
 * names.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILDownloadAvailable1(
  @Json(name = "downloadAvailable")
  val downloadAvailable: Boolean,
  @Json(name = "count")
  val count: Int
)
