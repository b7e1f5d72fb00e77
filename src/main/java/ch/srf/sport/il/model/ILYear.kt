/*
 * Year and count are required; monthList is optional and defaults to null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILYear(
    @Json(name = "year") val year: Int,
    @Json(name = "count") val count: Int,
    @Json(name = "monthList") val monthList: List<ILMonth>? = null
)
