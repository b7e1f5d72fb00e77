/*
 * Describes a notice with an id, text, severity level, modification time and optional url. Level
 * maps the JSON strings INFORMATION, WARNING and ERROR onto its constants through their @Json
 * names.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILGeneralInformation(@Json(name = "id") val id: String,
  @Json(name = "text") val text: String,
  @Json(name = "level") val level: Level, @Json(name = "modifyDate") val modifyDate: OffsetDateTime,
  @Json(name = "url") val url: String? = null) {
  enum class Level private constructor(
    private val value: String
  ) {
    @Json(name = "INFORMATION")
    INFORMATION("INFORMATION"),
    @Json(name = "WARNING")
    WARNING("WARNING"),
    @Json(name = "ERROR")
    ERROR("ERROR");
  }
}
