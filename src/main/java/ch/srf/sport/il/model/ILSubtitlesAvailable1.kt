/*
 * Moshi-parsed value; both subtitlesAvailable and count lack defaults, so both are required.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSubtitlesAvailable1(
    @Json(name = "subtitlesAvailable") val subtitlesAvailable: Boolean,
    @Json(name = "count") val count: Int,
)
