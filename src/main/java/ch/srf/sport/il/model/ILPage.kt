/*
 * Describes a page as read from JSON: five required properties, four optional ones that default to
 * null, and two enums whose constants are matched by their @Json names. Decoding and encoding go
 * through ILPageJsonAdapter.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILPage(
    @Json(name = "id") val id: String,
    @Json(name = "isPublished") val isPublished: Boolean,
    @Json(name = "vendor") val vendor: Vendor,
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: Type,
    @Json(name = "description") val description: String? = null,
    @Json(name = "topicUrn") val topicUrn: String? = null,
    @Json(name = "sectionList") val sectionList: List<ILSectionInfo>? = null,
    @Json(name = "nextSectionChange") val nextSectionChange: OffsetDateTime? = null
) {
    /**
     * A JSON string outside these six names cannot be decoded into a Vendor, and the same holds
     * for Type below.
     */
    enum class Vendor(private val value: String) {
        @Json(name = "SRF") SRF("SRF"),
        @Json(name = "RTR") RTR("RTR"),
        @Json(name = "RTS") RTS("RTS"),
        @Json(name = "RSI") RSI("RSI"),
        @Json(name = "SWI") SWI("SWI"),
        @Json(name = "SSATR") SSATR("SSATR")
    }

    enum class Type(private val value: String) {
        @Json(name = "LANDING_PAGE") LANDING_PAGE("LANDING_PAGE"),
        @Json(name = "TOPIC_PAGE") TOPIC_PAGE("TOPIC_PAGE"),
        @Json(name = "SHOW_PAGE") SHOW_PAGE("SHOW_PAGE"),
        @Json(name = "DEFAULT_SHOW_PAGE") DEFAULT_SHOW_PAGE("DEFAULT_SHOW_PAGE"),
        @Json(name = "MICRO_PAGE") MICRO_PAGE("MICRO_PAGE")
    }
}
