/*
 * Podcast feed links, with a required valid flag and four optional link strings that default to
 * null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronPodcastFeeds (
    @Json(name = "valid") val valid: Boolean,

    @Json(name = "feed") val feed: String? = null,

    @Json(name = "deezer") val deezer: String? = null,

    @Json(name = "spotify") val spotify: String? = null,

    @Json(name = "itunes") val itunes: String? = null,
)
