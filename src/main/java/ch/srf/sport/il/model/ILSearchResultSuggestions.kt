/*
 * Holds the optional list of search suggestions that Moshi decodes from a JSON object.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSearchResultSuggestions(
    @Json(name = "suggestionList") val suggestionList: List<ILSearchResultSuggestion>? = null
)
