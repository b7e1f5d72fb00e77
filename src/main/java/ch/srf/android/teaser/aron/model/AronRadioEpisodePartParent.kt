/*
 * Describes the JSON shape of a radio episode that groups several episode parts, so that Moshi can
 * turn a response body into one immutable value. The generated adapter maps each key named in
 * @Json to its property. Nested objects such as parts, links, URNs, business unit and breadcrumbs
 * are decoded by their own model types, while the date and UUID fields need adapters registered on
 * the Moshi instance.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi codegen builds this class's adapter at compile time. A key whose property has no default
 * must be present and non-null, or decoding throws JsonDataException; a key whose property has a
 * default falls back to that value when absent. The List<Any> fields keep their JSON content
 * untyped, as Moshi's plain maps, lists, strings, booleans and Double numbers.
 */
@JsonClass(generateAdapter = true)
data class AronRadioEpisodePartParent(
    @Json(name = "id") val id: String,
    @Json(name = "urn") val urn: AronUrn,
    @Json(name = "conceptId") val conceptId: String,
    @Json(name = "title") val title: String,
    @Json(name = "showTitle") val showTitle: String,
    @Json(name = "url") val url: String,
    @Json(name = "date") val date: OffsetDateTime,
    @Json(name = "episodeParts") val episodeParts: List<AronRadioEpisodePart>,
    @Json(name = "additionalLinks") val additionalLinks: List<AronLink>,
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
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "downloadUrl") val downloadUrl: String? = null,
    @Json(name = "durationMs") val durationMs: Int? = null,
    @Json(name = "altText") val altText: String? = null,
    @Json(name = "imageLegend") val imageLegend: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "contributors") val contributors: List<Any>? = null,
    @Json(name = "primaryChannel") val primaryChannel: String? = null,
    @Json(name = "breadcrumbs") val breadcrumbs: List<AronBreadcrumb>? = null,
    @Json(name = "bannerImageUrl") val bannerImageUrl: String? = "f32a73",
    @Json(name = "bannerImageProvider") val bannerImageProvider: AronImageProvider? = null,
    @Json(name = "squareImageUrl") val squareImageUrl: String? = "1631b65",
    @Json(name = "squareImageProvider") val squareImageProvider: AronImageProvider? = null,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "userNeed") val userNeed: String? = null,
)
