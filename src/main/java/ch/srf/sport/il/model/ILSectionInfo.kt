/*
 * Carries one section's metadata as Moshi decodes it from JSON. The id, flags, vendor, section
 * type and representation are required, while items, the four time bounds and the media type
 * default to null when absent. The OffsetDateTime fields need an adapter for that type on the
 * Moshi instance.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILSectionInfo(
    @Json(name = "id") val id: String,
    @Json(name = "isPublished") val isPublished: Boolean,
    @Json(name = "vendor") val vendor: Vendor,
    @Json(name = "sectionType") val sectionType: String,
    @Json(name = "hasPersonalizedContent") val hasPersonalizedContent: Boolean,
    @Json(name = "representation") val representation: ILSectionRepresentation,
    @Json(name = "isGlobal") val isGlobal: Boolean,
    @Json(name = "items") val items: List<String>? = null,
    @Json(name = "start") val start: OffsetDateTime? = null,
    @Json(name = "end") val end: OffsetDateTime? = null,
    @Json(name = "timeRangeStart") val timeRangeStart: OffsetDateTime? = null,
    @Json(name = "timeRangeEnd") val timeRangeEnd: OffsetDateTime? = null,
    @Json(name = "mediaType") val mediaType: MediaType? = null,
) {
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
     * Maps JSON strings the same way as Vendor, limited to the two media kinds listed.
     */
    enum class MediaType(private val value: String) {
        @Json(name = "AUDIO")
        AUDIO("AUDIO"),

        @Json(name = "VIDEO")
        VIDEO("VIDEO"),
    }
}
