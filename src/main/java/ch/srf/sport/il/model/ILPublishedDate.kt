/*
 * Holds an optional list of years, read by its JSON name.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILPublishedDate(
  @Json(name = "yearList")
  val yearList: List<ILYear>? = null,
)
