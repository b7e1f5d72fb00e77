/*
 * Holds an optional list of person strings from a search result, null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSearchResultEntities(
    @Json(name = "person")
    val person: List<String>? = null
)
