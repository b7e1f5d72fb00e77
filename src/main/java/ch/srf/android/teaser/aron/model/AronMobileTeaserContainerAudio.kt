/*
 * Holds one audio teaser as read from JSON; all nine properties are non-null, so each key must be
 * present and non-null for a read to succeed.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi's code generation builds AronMobileTeaserContainerAudioJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class AronMobileTeaserContainerAudio(
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "showTitle") val showTitle: String,
    @Json(name = "kicker") val kicker: String,
    @Json(name = "shortLead") val shortLead: String,
    @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime,
    @Json(name = "duration") val duration: Float,
    @Json(name = "image") val image: AronMobileImage,
)
