/*
 * Declares a show entry in search results as a data class whose Moshi adapter is generated. The
 * six fields without defaults must be present and non-null in the JSON, while the seven that
 * default to null may be absent. The two nested enums map their constants to JSON strings through
 * their Json annotations.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSearchResultShow(
  @Json(name = "title")
  val title: String,
  @Json(name = "imageUrl")
  val imageUrl: String,
  @Json(name = "id")
  val id: String,
  @Json(name = "vendor")
  val vendor: Vendor,
  @Json(name = "transmission")
  val transmission: Transmission,
  @Json(name = "urn")
  val urn: String,
  @Json(name = "lead")
  val lead: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "imageTitle")
  val imageTitle: String? = null,
  @Json(name = "imageCopyright")
  val imageCopyright: String? = null,
  @Json(name = "audioCount")
  val audioCount: Int? = null,
  @Json(name = "videoCount")
  val videoCount: Int? = null,
  @Json(name = "broadcastInformation")
  val broadcastInformation: ILBroadcastInformation? = null
) {
  /**
   * JSON strings are matched through each constant's Json name, and a string outside these six
   * fails parsing.
   */
  enum class Vendor(private val value: String) {
    @Json(name = "SRF")
    SRF("SRF"),
    @Json(name = "RTR")
    RTR("RTR"),
    @Json(name = "RTS")
    RTS("RTS"),
    @Json(name = "RSI")
    RSI("RSI"),
    @Json(name = "SWI")
    SWI("SWI"),
    @Json(name = "SSATR")
    SSATR("SSATR"),
  }

  /**
   * Only the three Json names here are accepted for transmission.
   */
  enum class Transmission(private val value: String) {
    @Json(name = "TV")
    TV("TV"),
    @Json(name = "RADIO")
    RADIO("RADIO"),
    @Json(name = "ONLINE")
    ONLINE("ONLINE"),
  }
}
