/*
 * Holds one page of media search results: a required total, plus an optional search term, next
 * link, exact-match count, suggestions, aggregations and the media list, all defaulting to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSearchResultListMedia(
  @Json(name = "total")
  val total: Int,
  @Json(name = "searchTerm")
  val searchTerm: String? = null,
  @Json(name = "next")
  val next: String? = null,
  @Json(name = "exactMatchTotal")
  val exactMatchTotal: Int? = null,
  @Json(name = "suggestions")
  val suggestions: ILSearchResultSuggestions? = null,
  @Json(name = "aggregations")
  val aggregations: ILSearchResultMediaAggregations? = null,
  @Json(name = "searchResultListMedia")
  val searchResultListMedia: List<ILSearchResultMedia>? = null
)
