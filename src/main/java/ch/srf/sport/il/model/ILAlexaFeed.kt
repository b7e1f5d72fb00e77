/*
 * Immutable record of a feed entry that Moshi maps to JSON: an id, an update timestamp, a title,
 * body text and a stream URL, all required.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILAlexaFeed(
    @Json(name = "uid") val uid: String,
    @Json(name = "updateDate") val updateDate: OffsetDateTime,
    @Json(name = "titleText") val titleText: String,
    @Json(name = "mainText") val mainText: String,
    @Json(name = "streamUrl") val streamUrl: String,
)
