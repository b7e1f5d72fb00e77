/*
 * Moshi-parsed value: count must be present; a missing name becomes null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSubtitlesAvailable(
    @Json(name = "count") val count: Int,
    @Json(name = "name") val name: String? = null,
)
