/*
 * Lists the business units as enum constants, each mapped to a lowercase JSON string through @Json
 * and the value field. toString returns that string, and the companion's encode and decode convert
 * between constants and such strings.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: SRF,RTR,RTS,RTI,SWI
 */
@JsonClass(generateAdapter = false)
enum class AronBusinessUnit(val value: kotlin.String) {

    @Json(name = "srf")
    SRF("srf"),

    @Json(name = "rtr")
    RTR("rtr"),

    @Json(name = "rts")
    RTS("rts"),

    @Json(name = "rti")
    RTI("rti"),

    @Json(name = "swi")
    SWI("swi");

    override fun toString(): kotlin.String = value.toString()

    companion object {
        // Returns the lowercase value, for example "rtr" for RTR, or null for anything that is not
        // an AronBusinessUnit.
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is AronBusinessUnit) "$data" else null

        // Matches either a constant itself or any text equal to a value when case is ignored, so
        // "SRF" and "srf" both give SRF. Null or unknown input gives null.
        fun decode(data: kotlin.Any?): AronBusinessUnit? = data?.let {
                val normalizedData = "$it".lowercase()
                values().firstOrNull { value ->
                    it == value || normalizedData == "$value".lowercase()
                }
        }
    }
}
