package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A list of days categorised by month of the year.
 */
@JsonClass(generateAdapter = true)
data class ILMonth(
    @Json(name = "month") val month: Int,
    @Json(name = "count") val count: Int,
    @Json(name = "dayList") val dayList: List<ILDay>? = null
)
