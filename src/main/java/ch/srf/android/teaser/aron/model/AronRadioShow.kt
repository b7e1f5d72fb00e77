/*
 * Describes one radio show as Moshi reads it from JSON, with each property bound to the JSON key
 * named in its annotation. The nested Aron types, UUID and OffsetDateTime values are read through
 * their own adapters, so the Moshi instance must have adapters for UUID and OffsetDateTime, since
 * Moshi has none built in for them.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The generated adapter throws JsonDataException when a non-null property without a default is
 * absent or null. The last five properties are left null when missing. Each List<Any?> element is
 * read as plain Moshi values: maps, lists, strings, doubles, booleans or null.
 */
@JsonClass(generateAdapter = true)
data class AronRadioShow(
    @Json(name = "id") val id: String,
    @Json(name = "aisShowId") val aisShowId: UUID,
    @Json(name = "urn") val urn: AronUrn,
    @Json(name = "conceptId") val conceptId: String,
    @Json(name = "channels") val channels: List<Any?>,
    @Json(name = "url") val url: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "pictureUrl") val pictureUrl: String,
    @Json(name = "showInAToZ") val showInAToZ: Boolean,
    @Json(name = "slug") val slug: String,
    @Json(name = "topicList") val topicList: List<AronTopic>,
    @Json(name = "links") val links: List<AronLink>,
    @Json(name = "podcastFeeds") val podcastFeeds: AronPodcastFeeds,
    @Json(name = "portal") val portal: AronUrn,
    @Json(name = "contentType") val contentType: String,
    @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
    @Json(name = "breadCrumbsNames") val breadCrumbsNames: List<Any?>,
    @Json(name = "identifier") val identifier: String,
    @Json(name = "currentTitle") val currentTitle: String,
    @Json(name = "initialTitle") val initialTitle: String,
    @Json(name = "version") val version: String,
    @Json(name = "businessUnit") val businessUnit: AronBusinessUnit,
    @Json(name = "tagNames") val tagNames: List<Any?>,
    @Json(name = "embeddedElements") val embeddedElements: List<Any?>,
    @Json(name = "podcastImageUrl") val podcastImageUrl: String? = null,
    @Json(name = "primaryChannel") val primaryChannel: String? = null,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "userNeed") val userNeed: String? = null,
)
