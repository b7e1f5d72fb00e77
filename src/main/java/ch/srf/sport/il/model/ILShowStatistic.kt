/*
 * Holds one statistics entry for a show: an id, a vendor, a transmission type, a urn and a
 * searchResultClicked count. All five are required, since none is nullable or has a default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILShowStatistic(
    @Json(name = "id")
    val id: String,
    @Json(name = "vendor")
    val vendor: Vendor,
    @Json(name = "transmission")
    val transmission: Transmission,
    @Json(name = "urn")
    val urn: String,
    @Json(name = "searchResultClicked")
    val searchResultClicked: Int) {

    @Suppress("EnumEntryName", "PropertyName")
    enum class Vendor constructor(val value: String) {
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
        SSATR("SSATR");
    }

    /**
     * Maps the JSON strings "TV", "RADIO" and "ONLINE" to constants of the same name.
     */
    @Suppress("EnumEntryName", "PropertyName")
    enum class Transmission constructor(val value: String) {
        @Json(name = "TV")
        TV("TV"),

        @Json(name = "RADIO")
        RADIO("RADIO"),

        @Json(name = "ONLINE")
        ONLINE("ONLINE");
    }
}
