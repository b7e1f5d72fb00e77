/*
 * Holds a required count and an optional mediaType string, defaulting to null, read and written
 * through a Moshi-generated adapter.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
public data class ILMediaType1(
  @Json(
    name = "count",
  )
  public val count: Int,
  @Json(
    name = "mediaType",
  )
  public val mediaType: String? = null,
)
