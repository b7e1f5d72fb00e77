/*
 * Data holder for a JSON object whose next, recommendationId, title and mediaList fields are all
 * optional and null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILMediaList(
  @Json(name = "next")
  val next: String? = null,
  @Json(name = "recommendationId")
  val recommendationId: String? = null,
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "mediaList")
  val mediaList: List<ILMedia>? = null
)
