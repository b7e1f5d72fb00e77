/*
 * Teaser model decoded by a Moshi-generated adapter. Every property except image lacks a default,
 * so a missing or null value for any of them fails decoding.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi has no built-in OffsetDateTime adapter, so publishedAt and modifiedAt need one registered
 * on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class AronMobileTeaser(
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "kicker") val kicker: String,
    @Json(name = "shortLead") val shortLead: String,
    @Json(name = "url") val url: String,
    @Json(name = "isBreaking") val isBreaking: Boolean,
    @Json(name = "mediaIcon") val mediaIcon: AronMediaIcon,
    @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime,
    @Json(name = "image") val image: AronMobileTeaserImage? = null,
)
