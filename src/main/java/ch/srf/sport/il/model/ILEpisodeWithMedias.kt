/*
 * Holds the same episode fields as ILEpisode plus an optional mediaList of ILMedia entries;
 * generateAdapter = true has Moshi generate its JSON adapter.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Only id, title and imageUrl lack defaults, so they must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class ILEpisodeWithMedias(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "publishedDate") val publishedDate: OffsetDateTime? = null,
    @Json(name = "imageTitle") val imageTitle: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "fullLengthUrn") val fullLengthUrn: String? = null,
    @Json(name = "seasonNumber") val seasonNumber: Int? = null,
    @Json(name = "number") val number: Int? = null,
    @Json(name = "socialCount") val socialCount: ILSocialCountEntry? = null,
    @Json(name = "mediaList") val mediaList: List<ILMedia>? = null
)
