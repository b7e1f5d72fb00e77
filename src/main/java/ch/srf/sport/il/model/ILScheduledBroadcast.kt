/*
 * Holds one scheduled broadcast read from JSON: a title with start and end times, plus an optional
 * channel title and URN that default to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILScheduledBroadcast(
    @param:Json(name = "title") val title: String,
    @param:Json(name = "startTime") val startTime: OffsetDateTime,
    @param:Json(name = "endTime") val endTime: OffsetDateTime,
    @param:Json(name = "channelTitle") val channelTitle: String? = null,
    @param:Json(name = "channelUrn") val channelUrn: String? = null,
)
