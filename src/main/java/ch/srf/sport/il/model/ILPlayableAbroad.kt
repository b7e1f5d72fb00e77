/*
 * Holds a required count and an optional name that defaults to null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILPlayableAbroad(
    @Json(name = "count") val count: Int,
    @Json(name = "name") val name: String? = null
)
