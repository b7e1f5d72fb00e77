/*
 * Holds a required count and an optional name, defaulting to null, mapped to JSON by Moshi.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
public data class ILMediaType(
  @Json(
    name = "count",
  )
  public val count: Int,
  @Json(
    name = "name",
  )
  public val name: String? = null,
)
