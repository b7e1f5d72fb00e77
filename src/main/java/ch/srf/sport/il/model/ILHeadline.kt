/*
 * A required title plus an optional description that defaults to null when its key is absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILHeadline(
  @Json(name ="title") val title: String,
  @Json(name ="description") val description: String? = null
)
