/*
 * Describes one ticker entry of a sport event as Moshi reads it from JSON, with each property
 * bound to the key named in its @Json annotation and the nested highlight decoded by Moshi's
 * adapter for EventHighlight.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi generates this adapter at compile time. Every property is nullable and defaults to null,
 * so a missing key or a JSON null gives null rather than an error. The two OffsetDateTime
 * properties need an OffsetDateTime adapter registered on the Moshi instance, because Moshi has
 * none built in.
 */
@JsonClass(generateAdapter = true)
data class EventTicker(
    @Json(name = "id") val id: String? = null,
    @Json(name = "createdDate") val createdDate: OffsetDateTime? = null,
    @Json(name = "createdBy") val createdBy: String? = null,
    @Json(name = "changedDate") val changedDate: OffsetDateTime? = null,
    @Json(name = "changedBy") val changedBy: String? = null,
    @Json(name = "uiKeyFk") val uiKeyFk: String? = null,
    @Json(name = "eventId") val eventId: String? = null,
    @Json(name = "displayText") val displayText: String? = null,
    @Json(name = "timeExact") val timeExact: Int? = null,
    @Json(name = "displayTime") val displayTime: String? = null,
    @Json(name = "gamePart") val gamePart: Int? = null,
    @Json(name = "client") val client: String? = null,
    @Json(name = "dateString") val dateString: String? = null,
    @Json(name = "timestamp") val timestamp: Long? = null,
    @Json(name = "day") val day: Long? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "highlight") val highlight: EventHighlight? = null
)
