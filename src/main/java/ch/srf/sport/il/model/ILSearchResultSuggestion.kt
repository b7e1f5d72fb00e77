/*
 * JSON model for a suggestion, with a required exactMatchTotal and an optional text that defaults
 * to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSearchResultSuggestion(
        @Json(name = "exactMatchTotal") val exactMatchTotal: Int,
        @Json(name = "text") val text: String? = null
)
