/*
 * Holds an optional count and hash, read from and written to JSON under those same names.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class EventTickerMeta(
  @Json(name = "count") public val count: Long? = null,
  @Json(name = "hash") public val hash: String? = null,
)
