/*
 * Immutable competition description decoded from JSON by Moshi, where all eight properties are
 * non-null and each JSON key must be present.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use AronCompetitionInfoJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class AronCompetitionInfo(
    @Json(name = "key")
    val key: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "detailLink")
    val detailLink: String,
    @Json(name = "venue")
    val venue: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "live_widget_head")
    val liveWidgetHead: String,
    @Json(name = "eventId")
    val eventId: Int
)
