/*
 * JSON model that pairs an optional show list with an optional next string; absent keys become
 * null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILShowList(
    @Json(name = "next")
    val next: String? = null,
    @Json(name = "showList")
    val showList: List<ILShow>? = null
)
