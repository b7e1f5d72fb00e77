/*
 * Pairs an integer code with a reason phrase, and both keys must be present in JSON.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILHttpStatus(
  @Json(name ="code") val code: Int,
  @Json(name ="reasonPhrase") val reasonPhrase: String
)
