/*
 * JSON model with a required total and optional searchTerm, next and searchResultShowList, each of
 * which becomes null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSearchResultShowList(
        @Json(name = "total") val total: Int,
        @Json(name = "searchTerm") val searchTerm: String? = null,
        @Json(name = "next") val next: String? = null,
        @Json(name = "searchResultShowList") val searchResultShowList: List<ILSearchResultShow>? = null
)
