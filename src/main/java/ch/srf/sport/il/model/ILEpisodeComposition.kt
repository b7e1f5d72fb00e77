package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * IL Episode Composition data class
 *
 */
@JsonClass(generateAdapter = true)
data class ILEpisodeComposition(
  @Json(name = "show") val show: ILShow,
  @Json(name = "channel") val channel: ILChannel? = null,
  @Json(name = "next") val next: String? = null,
  @Json(name = "episodeList") val episodeList: List<ILEpisodeWithMedias>? = null
)
