/*
 * Data holder for a JSON object with optional next and mediaList fields, where the list holds
 * ILMediaScheduledLivestream items.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILMediaScheduledLivestreamList(
  @Json(name = "next")
  val next: String? = null,
  @Json(name = "mediaList")
  val mediaList: List<ILMediaScheduledLivestream>? = null
)
