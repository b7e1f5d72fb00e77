/*
 * Describes a show with a required id, vendor, transmission, urn and image URL, plus three
 * optional texts that default to null. Each enum constant is matched to its JSON string by @Json
 * and also keeps that same string in value for use in code.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to use a dedicated adapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class ILShow1(

    @Json(name = "id")
    val id: String,

    @Json(name = "vendor")
    val vendor: Vendor,

    @Json(name = "transmission")
    val transmission: Transmission,

    @Json(name = "urn")
    val urn: String,

    @Json(name = "imageUrl")
    val imageUrl: String,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "imageTitle")
    val imageTitle: String? = null,

    @Json(name = "imageCopyright")
    val imageCopyright: String? = null
) {

  enum class Transmission(val value: String) {
    @Json(name = "TV")
    TV("TV"),

    @Json(name = "RADIO")
    RADIO("RADIO"),

    @Json(name = "ONLINE")
    ONLINE("ONLINE")
  }

  enum class Vendor(val value: String) {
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
    SSATR("SSATR")
  }
}
