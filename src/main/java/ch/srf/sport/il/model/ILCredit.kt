/*
 * Credit entry: realName is required, while role and name default to null when they are missing
 * from the JSON.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILCredit(
  @Json(name = "realName")
  val realName: String,
  @Json(name = "role")
  val role: String? = null,
  @Json(name = "name")
  val name: String? = null
)
