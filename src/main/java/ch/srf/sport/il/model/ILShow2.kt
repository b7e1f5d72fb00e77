package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One bucket of a search aggregation: all three fields are required.
 */
@JsonClass(generateAdapter = true)
data class ILShow2(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "count") val count: Int,
)
