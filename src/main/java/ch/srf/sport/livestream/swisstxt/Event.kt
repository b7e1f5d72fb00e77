/*
 * Holds one livestream event decoded from JSON: stream URLs, scheduling dates, validity window and
 * flags.
 */
package ch.srf.sport.livestream.swisstxt

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Moshi's generated adapter rejects JSON where any non-null property is missing or null, so only
 * changedDate may be absent; ZonedDateTime fields also need a separately registered adapter.
 */
@JsonClass(generateAdapter = true)
data class Event(
    val actual: Boolean,
    val category: String,
    val changedDate: ZonedDateTime?,
    val channel: String,
    val client: String,
    val createdBy: String,
    val description: String,
    val duration: Int,
    val endDate: ZonedDateTime,
    val eventItemId: String,
    val geoblock: Boolean,
    val hasMultistream: Boolean,
    val hds: String,
    val highlightCount: Int,
    val hls: String,
    val id: String,
    val imageUrl: String,
    val isNew: Boolean,
    val med: Boolean,
    val pushed: Boolean,
    val startDate: ZonedDateTime,
    val streamType: String,
    val system: String,
    val tags: List<String>,
    val title: String,
    val urn: String,
    val user: String,
    val validFrom: ZonedDateTime,
    val validTo: ZonedDateTime,
    val vector: String,
    val videoSrc: String
)
