/*
 * Holds a urn, title and integer count, all three required when Moshi reads it.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILShow3(
    @Json(name = "urn")
    val urn: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "count")
    val count: Int
)
