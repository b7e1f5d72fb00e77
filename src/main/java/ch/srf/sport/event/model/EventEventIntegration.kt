/*
 * Holds an event's integration data as five optional properties, each defaulting to null when
 * absent; the @Json names equal the Kotlin names, and @JsonClass requests a generated Moshi
 * adapter.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
public data class EventEventIntegration(
    @Json(name = "eventItemId")
    val eventItemId: String? = null,
    @Json(name = "validTo")
    val validTo: OffsetDateTime? = null,
    @Json(name = "imageUrl")
    val imageUrl: Map<String, String>? = null,
    @Json(name = "evsMatchId")
    val evsMatchId: String? = null,
    @Json(name = "analyticsMetadata")
    val analyticsMetadata: EventIntegrationMetadata? = null,
)
