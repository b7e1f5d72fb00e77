/*
 * Holds one page of program guide entries plus the URI of the next page; both fields are optional.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILProgramGuide(
  /**
   * URI of the next page.
   */
  @Json(name = "next") val next: String? = null,
  @Json(name = "programGuide") val programGuide: List<ILProgramListComposition>? = null
)
