/*
 * Article teaser filled by a generated Moshi adapter. All fields are required except mediaIcon and
 * image, which default to null when absent.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi has no built-in OffsetDateTime support, so parsing needs an adapter for it on the Moshi
 * instance.
 */
@JsonClass(generateAdapter = true)
data class AronMobileArticleTeaser(
    @Json(name = "urn")
    val urn: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "kicker")
    val kicker: String,
    @Json(name = "shortLead")
    val shortLead: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "isBreaking")
    val isBreaking: Boolean,
    @Json(name = "publishedAt")
    val publishedAt: OffsetDateTime,
    @Json(name = "modifiedAt")
    val modifiedAt: OffsetDateTime,
    @Json(name = "mediaIcon")
    val mediaIcon: AronMediaIcon? = null,
    @Json(name = "image")
    val image: AronMobileImage? = null
)
