/*
 * Data holder for a JSON object whose next, show and mediaList fields are optional and null when
 * absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILMediaListWithShow(
  @Json(name = "next")
  val next: String? = null,
  @Json(name = "show")
  val show: ILShow? = null,
  @Json(name = "mediaList")
  val mediaList: List<ILMedia>? = null
)
