/*
 * Holds a JSON item's urn, title and count; all three are required because none has a default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILTopic2(
    @Json(name = "urn")
    val urn: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "count")
    val count: Int
)
