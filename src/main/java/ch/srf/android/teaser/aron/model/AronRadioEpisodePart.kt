/*
 * Holds one radio episode part read from JSON by a Moshi adapter generated at build time, with
 * each property bound to the JSON key named in its @Json annotation. The nested Aron types,
 * OffsetDateTime and UUID values are parsed by whichever adapters the Moshi instance supplies.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The first sixteen parameters are non-null and have no default, so the generated adapter throws a
 * JsonDataException when any of them is missing or null. Every later parameter is nullable with a
 * default. A missing key takes the default, while an explicit JSON null gives null, so
 * breadcrumbs, bannerImageUrl and squareImageUrl can still be null even though their defaults are
 * an empty list and fixed strings. The List<Any> fields keep the JSON values they receive without
 * typing them further.
 */
@JsonClass(generateAdapter = true)
data class AronRadioEpisodePart(
        @Json(name = "id") val id: String,
        @Json(name = "url") val url: String,
        @Json(name = "urn") val urn: AronUrn,
        @Json(name = "title") val title: String,
        @Json(name = "showTitle") val showTitle: String,
        @Json(name = "portal") val portal: AronUrn,
        @Json(name = "contentType") val contentType: String,
        @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
        @Json(name = "identifier") val identifier: String,
        @Json(name = "currentTitle") val currentTitle: String,
        @Json(name = "initialTitle") val initialTitle: String,
        @Json(name = "version") val version: String,
        @Json(name = "businessUnit") val businessUnit: AronBusinessUnit,
        @Json(name = "breadCrumbsNames") val breadCrumbsNames: List<Any>,
        @Json(name = "tagNames") val tagNames: List<Any>,
        @Json(name = "embeddedElements") val embeddedElements: List<Any>,
        @Json(name = "assetId") val assetId: UUID? = null,
        @Json(name = "assetUrn") val assetUrn: AronRadioEpisodeAssetUrn? = null,
        @Json(name = "text") val text: String? = null,
        @Json(name = "altText") val altText: String? = null,
        @Json(name = "imageLegend") val imageLegend: String? = null,
        @Json(name = "imageCopyright") val imageCopyright: String? = null,
        @Json(name = "downloadUrl") val downloadUrl: String? = null,
        @Json(name = "durationMs") val durationMs: Int? = null,
        @Json(name = "contributors") val contributors: List<Any>? = null,
        @Json(name = "parent") val parent: AronRadioEpisodePartParent? = null,
        @Json(name = "date") val date: OffsetDateTime? = null,
        @Json(name = "breadcrumbs") val breadcrumbs: List<Any>? = arrayListOf(),
        @Json(name = "bannerImageUrl") val bannerImageUrl: String? = "f32a73",
        @Json(name = "bannerImageProvider") val bannerImageProvider: AronImageProvider? = null,
        @Json(name = "squareImageUrl") val squareImageUrl: String? = "1631b65",
        @Json(name = "squareImageProvider") val squareImageProvider: AronImageProvider? = null,
        @Json(name = "sharingInfo") val sharingInfo: AronRadioEpisodePartSharingInfo? = null,
        @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime? = null,
        @Json(name = "author") val author: String? = null,
        @Json(name = "userNeed") val userNeed: String? = null
)
