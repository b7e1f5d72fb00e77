/*
 * Holds one compliance record of an event: identifiers, audit timestamps and authors, content,
 * type and client, all optional and defaulting to null.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi has no built-in OffsetDateTime adapter, so decoding the two date fields needs one
 * registered.
 */
@JsonClass(generateAdapter = true)
data class EventCompliance(
    @Json(name = "id") val id: String? = null,
    @Json(name = "createdDate") val createdDate: OffsetDateTime? = null,
    @Json(name = "createdBy") val createdBy: String? = null,
    @Json(name = "changedDate") val changedDate: OffsetDateTime? = null,
    @Json(name = "changedBy") val changedBy: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "eventId") val eventId: String? = null,
    @Json(name = "client") val client: String? = null,
)
