/*
 * Artist record mapped by Moshi; name is required, and url defaults to null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILArtist(
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String? = null,
)
