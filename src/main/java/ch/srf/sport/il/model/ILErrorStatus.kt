/*
 * Holds an optional numeric code and message, both defaulting to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILErrorStatus(
  @Json(name = "code") val code: Int? = null,
  @Json(name = "msg") val msg: String? = null
)
