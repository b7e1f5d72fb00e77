/*
 * Describes an episode read from JSON by a Moshi-generated adapter: id, title and imageUrl must be
 * present, and every other field falls back to null when its key is missing. publishedDate is an
 * OffsetDateTime, so parsing relies on an adapter for that type registered with Moshi.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILEpisode(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "lead")
    val lead: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "publishedDate")
    val publishedDate: OffsetDateTime? = null,
    @Json(name = "imageTitle")
    val imageTitle: String? = null,
    @Json(name = "imageCopyright")
    val imageCopyright: String? = null,
    @Json(name = "fullLengthUrn")
    val fullLengthUrn: String? = null,
    @Json(name = "seasonNumber")
    val seasonNumber: Int? = null,
    @Json(name = "number")
    val number: Int? = null,
    @Json(name = "socialCount")
    val socialCount: ILSocialCountEntry? = null
)
