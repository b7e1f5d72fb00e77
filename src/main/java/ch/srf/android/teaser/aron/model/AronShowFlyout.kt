/*
 * Groups a show, identified by id, with its latest episodes, each read from the JSON key of the
 * same name.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronShowFlyout(
    @Json(name = "id")
    val id: String,
    @Json(name = "show")
    val show: AronRadioShow,
    @Json(name = "latestEpisodes")
    val latestEpisodes: List<AronRadioEpisode>
)
