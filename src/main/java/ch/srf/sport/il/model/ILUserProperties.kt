/*
 * Holds an optional consumption timestamp and an integer progress, each defaulting to null when
 * left out.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILUserProperties(
    @Json(name = "consumedDate") val consumedDate: OffsetDateTime? = null,
    @Json(name = "progress") val progress: Int? = null
)
