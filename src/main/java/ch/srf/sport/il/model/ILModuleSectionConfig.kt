/*
 * Defines the data shape of one module section configuration, which Moshi reads from and writes to
 * JSON through the generated adapter in the next file. Eight properties are required and non-null.
 * Only lead and description may be absent, and both then default to null. The two nested enums
 * restrict vendor and moduleConfigType to fixed string values.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILModuleSectionConfig(
    @Json(name = "id") val id: String,
    @Json(name = "moduleId") val moduleId: String,
    @Json(name = "vendor") val vendor: Vendor,
    @Json(name = "moduleConfigType") val moduleConfigType: ModuleConfigType,
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "publishStartTimestamp") val publishStartTimestamp: OffsetDateTime,
    @Json(name = "publishEndTimestamp") val publishEndTimestamp: OffsetDateTime,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "description") val description: String? = null
) {

    enum class Vendor(private val value: String) {

        /**
         * SRF
         */
        @Json(name = "SRF")
        SRF("SRF"),

        /**
         * RTR
         */
        @Json(name = "RTR")
        RTR("RTR"),

        /**
         * RTS
         */
        @Json(name = "RTS")
        RTS("RTS"),

        /**
         * RSI
         */
        @Json(name = "RSI")
        RSI("RSI"),

        /**
         * SWI
         */
        @Json(name = "SWI")
        SWI("SWI"),

        /**
         * SSATR
         */
        @Json(name = "SSATR")
        SSATR("SSATR")
    }


    /**
     * EVENT is the only member, so any other moduleConfigType string in the input makes parsing of
     * the whole config fail.
     */
    enum class ModuleConfigType(private val value: String) {
        @Json(name = "EVENT") EVENT("EVENT"),
    }
}
