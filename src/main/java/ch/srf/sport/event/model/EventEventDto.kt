/*
 * Holds one event record as read from JSON. Every property is optional and null by default, and
 * each short JSON key maps to the property of the same name through @Json.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi builds a dedicated adapter for this class. Because id is typed Any?, it keeps whatever
 * JSON type arrives, for example a number as Double or a string as String.
 */
@JsonClass(generateAdapter = true)
data class EventEventDto(
  @Json(name = "id") val id: Any? = null,
  @Json(name = "use") val use: String? = null,
  @Json(name = "tit") val tit: String? = null,
  @Json(name = "dur") val dur: Long? = null,
  @Json(name = "des") val des: String? = null,
  @Json(name = "med") val med: Boolean? = null,
  @Json(name = "sta") val sta: OffsetDateTime? = null,
  @Json(name = "sto") val sto: OffsetDateTime? = null,
  @Json(name = "ces") val ces: String? = null,
  @Json(name = "client") val client: String? = null,
  @Json(name = "cre") val cre: String? = null,
  @Json(name = "hls") val hls: String? = null,
  @Json(name = "imageUrl") val imageUrl: String? = null,
  @Json(name = "src") val src: String? = null,
  @Json(name = "type") val type: String? = null,
  @Json(name = "sys") val sys: EventSys? = null,
  @Json(name = "gbo") val gbo: Boolean? = null,
  @Json(name = "firstLiveSegmentStartTime") val firstLiveSegmentStartTime: OffsetDateTime? = null,
  @Json(name = "segmentDuration") val segmentDuration: Int? = null,
)
