/*
 * JSON competitor: key and name are required, and country is optional or null.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushCompetitor(
    val key: String,
    val name: String,
    @Json(name = "country") val country: String?
)
