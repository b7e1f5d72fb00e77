package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Teaser for an audio item.
 */
@JsonClass(generateAdapter = true)
data class AronMobileAudioTeaser(

    @Json(name = "urn")
    val urn: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "showTitle")
    val showTitle: String,

    @Json(name = "kicker")
    val kicker: String,

    @Json(name = "shortLead")
    val shortLead: String,

    @Json(name = "publishedAt")
    val publishedAt: OffsetDateTime,

    @Json(name = "modifiedAt")
    val modifiedAt: OffsetDateTime,

    @Json(name = "duration")
    val duration: Float,

    @Json(name = "image")
    val image: AronMobileImage
)
