/*
 * Holds one radio episode as Moshi reads it from JSON, with each property tied to its key by an
 * explicit @Json name so Kotlin renames do not change the mapping.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi generates the adapter at build time. A non-null property without a default must be present
 * and non-null, or reading throws JsonDataException. A defaulted property takes its default only
 * when its key is missing, while an explicit JSON null still gives null. Moshi has no built-in
 * adapter for OffsetDateTime or UUID, so the Moshi instance needs adapters added for them. Entries
 * of the List<Any> properties come back as plain Moshi values: maps, lists, strings, Double
 * numbers, booleans or null.
 */
@JsonClass(generateAdapter = true)
data class AronRadioEpisode (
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
    @Json(name = "breadcrumbs") val breadcrumbs: List<AronBreadcrumb>? = arrayListOf(),
    @Json(name = "bannerImageUrl") val bannerImageUrl: String? = "f32a73",
    @Json(name = "bannerImageProvider") val bannerImageProvider: AronImageProvider? = null,
    @Json(name = "squareImageUrl") val squareImageUrl: String? = "1631b65",
    @Json(name = "squareImageProvider") val squareImageProvider: AronImageProvider? = null,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "userNeed") val userNeed: String? = null,
)
