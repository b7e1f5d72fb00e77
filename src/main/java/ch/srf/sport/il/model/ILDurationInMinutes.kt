/*
 * Pairs a duration with a count, both required JSON integers, for Moshi's generated adapter.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILDurationInMinutes(
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "count")
    val count: Int
)
