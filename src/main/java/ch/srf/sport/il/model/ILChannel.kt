/*
 * Describes one broadcast channel as read from JSON: six required fields (id, vendor, title,
 * imageUrl, transmission, urn) and nine optional ones that default to null. The class annotation
 * has Moshi generate an adapter for it, and the nested enums limit vendor and transmission to
 * fixed wire values.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILChannel(
    @Json(name = "id") val id: String,
    @Json(name = "vendor") val vendor: Vendor,
    @Json(name = "title") val title: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "transmission") val transmission: Transmission,
    @Json(name = "urn") val urn: String,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "imageUrlRaw") val imageUrlRaw: String? = null,
    @Json(name = "imageTitle") val imageTitle: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "timeTableUrl") val timeTableUrl: String? = null,
    @Json(name = "presenter") val presenter: ILPresenter? = null,
    @Json(name = "now") val now: ILProgram? = null,
    @Json(name = "next") val next: ILProgram? = null
) {
    enum class Vendor(private val value: String) {
        @Json(name = "SRF") SRF("SRF"),
        @Json(name = "RTR") RTR("RTR"),
        @Json(name = "RTS") RTS("RTS"),
        @Json(name = "RSI") RSI("RSI"),
        @Json(name = "SWI") SWI("SWI"),
        @Json(name = "SSATR") SSATR("SSATR")
    }

    /**
     * The same rule holds for transmission: only TV, RADIO and ONLINE are accepted.
     */
    enum class Transmission(private val value: String) {
        @Json(name = "TV") TV("TV"),
        @Json(name = "RADIO") RADIO("RADIO"),
        @Json(name = "ONLINE") ONLINE("ONLINE")
    }
}
