/*
 * Holds an optional title and link, both null unless the JSON supplies them.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILLink(
    @Json(name = "title") public val title: String? = null,
    @Json(name = "link") public val link: String? = null,
)
