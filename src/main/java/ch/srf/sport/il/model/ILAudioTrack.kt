/*
 * Audio track description decoded by Moshi, with a required locale and streaming source and an
 * optional language and track type. The enums map JSON strings to constants through their @Json
 * names.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILAudioTrack(
  @Json(name = "locale") val locale: String,
  @Json(name = "source") val source: Source,
  @Json(name = "language") val language: String? = null,
  @Json(name = "type") val type: Type? = null,
) {
  enum class Source(val value: String) {
    @Json(name = "HLS") HLS("HLS"),
    @Json(name = "HDS") HDS("HDS"),
    @Json(name = "DASH") DASH("DASH"),
  }

    enum class Type(private val value: String) {
        @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
        @Json(name = "AUDIO_DESCRIPTION") AUDIO_DESCRIPTION("AUDIO_DESCRIPTION"),
    }
}
