/*
 * Holds the parts of an identifier read from JSON: business unit, type and cache key are required,
 * while id defaults to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronUrn(
    @Json(name = "businessUnit")
    val businessUnit: AronBusinessUnit,
    @Json(name = "type")
    val type: String,
    @Json(name = "cacheKey")
    val cacheKey: String,
    @Json(name = "id")
    val id: AronUrnId? = null
)
