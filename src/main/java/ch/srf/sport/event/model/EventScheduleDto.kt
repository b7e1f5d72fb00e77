/*
 * Holds one day's schedule as read from the JSON keys day, client and ev, with every field
 * defaulting to null.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventScheduleDto(
    @Json(name = "day")
    val day: String? = null,
    @Json(name = "client")
    val client: String? = null,
    @Json(name = "ev")
    val ev: List<EventEventDto>? = null
)
