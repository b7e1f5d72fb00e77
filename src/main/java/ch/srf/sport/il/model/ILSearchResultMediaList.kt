/*
 * Holds one page of search results, decoded by a Moshi adapter generated from the @JsonClass
 * annotation; only total is required.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A JSON object without "total" fails to decode, because total has no default.
 */
@JsonClass(generateAdapter = true)
data class ILSearchResultMediaList(
    @Json(name = "total") val total: Int,
    // Optional properties default to null when absent from the JSON.
    @Json(name = "searchTerm") val searchTerm: String? = null,
    @Json(name = "next") val next: String? = null,
    @Json(name = "exactMatchTotal") val exactMatchTotal: Int? = null,
    @Json(name = "suggestionList") val suggestionList: List<ILSearchResultSuggestion>? = null,
    @Json(name = "aggregations") val aggregations: ILSearchResultAggregations? = null,
    @Json(name = "searchResultMediaList") val searchResultMediaList: List<ILSearchResultMedia>? = null
)
