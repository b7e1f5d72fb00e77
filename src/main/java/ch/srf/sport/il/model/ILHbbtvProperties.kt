/*
 * Two optional fields that both default to null, so an empty JSON object still yields an instance.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILHbbtvProperties(
  @Json(name = "redButton") val redButton: Boolean? = null,
  @Json(name = "imageLink") val imageLink: String? = null
)
