/*
 * Holds one page of show search results: a required total, with a search term, next link and show
 * list that are optional.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSearchResultListShow(
  @Json(name = "total")
  val total: Int,
  @Json(name = "searchTerm")
  val searchTerm: String? = null,
  @Json(name = "next")
  val next: String? = null,
  @Json(name = "searchResultListShow")
  val searchResultListShow: List<ILSearchResultShow>? = null
)
