/*
 * Holds one video teaser as ten non-null fields read from JSON; if any field is absent or null,
 * parsing fails, because the adapter's constructor call needs every value.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The annotation makes Moshi use the matching JsonAdapter class for this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class AronMobileTeaserContainerVideo(
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "showTitle") val showTitle: String,
    @Json(name = "kicker") val kicker: String,
    @Json(name = "shortLead") val shortLead: String,
    @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime,
    @Json(name = "duration") val duration: Float,
    @Json(name = "image") val image: AronMobileImage,
    @Json(name = "mediaAspectRatio") val mediaAspectRatio: String,
)
