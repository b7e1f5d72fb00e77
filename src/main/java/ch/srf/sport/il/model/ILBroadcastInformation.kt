/*
 * Holds optional broadcast details (a hint text, a URL, and start and end times), each defaulting
 * to null when not supplied.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILBroadcastInformation(
    @Json(name = "hintText") val hintText: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "startDate") val startDate: OffsetDateTime? = null,
    @Json(name = "endDate") val endDate: OffsetDateTime? = null
)
