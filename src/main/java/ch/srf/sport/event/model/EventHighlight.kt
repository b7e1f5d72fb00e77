package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Model 'EventHighlight'.
 */
@JsonClass(generateAdapter = true)
data class EventHighlight(
    @Json(name = "createdDate")
    val createdDate: OffsetDateTime? = null,
    @Json(name = "createdBy")
    val createdBy: String? = null,
    @Json(name = "changedDate")
    val changedDate: OffsetDateTime? = null,
    @Json(name = "changedBy")
    val changedBy: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "uiKeyFk")
    val uiKeyFk: String? = null,
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "imageData")
    val imageData: String? = null,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "timestamp")
    val timestamp: Long? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "day")
    val day: Long? = null,
    @Json(name = "displayTime")
    val displayTime: String? = null,
    @Json(name = "entryTime")
    val entryTime: Double? = null,
    @Json(name = "exitTime")
    val exitTime: Double? = null,
    @Json(name = "dvrWindow")
    val dvrWindow: Long? = null,
    @Json(name = "playheadTime")
    val playheadTime: Long? = null,
    @Json(name = "streamStartTime")
    val streamStartTime: Long? = null,
    @Json(name = "streamStartTimeIntegrationLayerOffset")
    val streamStartTimeIntegrationLayerOffset: Int? = null,
    @Json(name = "client")
    val client: String? = null,
    @Json(name = "dateString")
    val dateString: String? = null,
    @Json(name = "views")
    val views: Long? = null,
    @Json(name = "eventId")
    val eventId: String? = null,
    @Json(name = "spr")
    val spr: String? = null,
    @Json(name = "urn")
    val urn: String? = null,
    @Json(name = "tags")
    val tags: List<String>? = null,
    @Json(name = "integration")
    val integration: EventHighlightIntegration? = null,
    @Json(name = "analyticsMetadata")
    val analyticsMetadata: EventAnalyticsMetadata? = null,
)
