/*
 * Holds one event record as read from or written to JSON by Moshi, with nested child events of the
 * same type under childEvents. All properties are nullable and default to null, so a key missing
 * from the JSON becomes null. Date fields are OffsetDateTime values, and Moshi has no built-in
 * adapter for that type, so one must be registered on the Moshi instance before parsing.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class EventEvent (
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "createdDate")
    val createdDate: OffsetDateTime? = null,
    @Json(name = "createdBy")
    val createdBy: String? = null,
    @Json(name = "changedDate")
    val changedDate: OffsetDateTime? = null,
    @Json(name = "changedBy")
    val changedBy: String? = null,
    @Json(name = "user")
    val user: String? = null,
    @Json(name = "streamType")
    val streamType: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "overrides")
    val overrides: String? = null,
    @Json(name = "category")
    val category: String? = null,
    @Json(name = "vector")
    val vector: String? = null,
    @Json(name = "duration")
    val duration: Long? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "startDate")
    val startDate: OffsetDateTime? = null,
    @Json(name = "endDate")
    val endDate: OffsetDateTime? = null,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "validFrom")
    val validFrom: OffsetDateTime? = null,
    @Json(name = "validTo")
    val validTo: OffsetDateTime? = null,
    @Json(name = "childEvents")
    val childEvents: List<EventEvent>? = null,
    @Json(name = "med")
    val med: Boolean? = null,
    @Json(name = "channel")
    val channel: String? = null,
    @Json(name = "tags")
    val tags: List<String>? = null,
    @Json(name = "sport")
    val sport: String? = null,
    @Json(name = "videoSrc")
    val videoSrc: String? = null,
    @Json(name = "eventItemId")
    val eventItemId: String? = null,
    @Json(name = "client")
    val client: String? = null,
    @Json(name = "urn")
    val urn: String? = null,
    @Json(name = "hls")
    val hls: String? = null,
    @Json(name = "system")
    val system: EventExportSytems? = null,
    @Json(name = "analyticsMetadata")
    val analyticsMetadata: EventAnalyticsMetadata? = null,
    @Json(name = "integration")
    val integration: EventEventIntegration? = null,
    @Json(name = "geoblock")
    val geoblock: Boolean? = null,
    @Json(name = "firstLiveSegmentStartTime")
    val firstLiveSegmentStartTime: OffsetDateTime? = null,
    @Json(name = "segmentDuration")
    val segmentDuration: Int? = null
)
