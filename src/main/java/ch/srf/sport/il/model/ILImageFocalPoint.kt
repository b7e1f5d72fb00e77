/*
 * Two integer percentages read from percentageX and percentageY; neither has a default, so both
 * are required.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILImageFocalPoint(
  @Json(name ="percentageX") val percentageX: Int,
  @Json(name ="percentageY") val percentageY: Int
)
