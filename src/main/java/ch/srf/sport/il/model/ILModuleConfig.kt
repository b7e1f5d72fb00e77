/*
 * Describes one module configuration parsed from JSON with Moshi, and the Vendor and
 * ModuleConfigType enums it uses. Each property is bound to the JSON key of the same name, and
 * sectionList nests further section configs. Moshi has no built-in adapter for OffsetDateTime, so
 * the Moshi instance used must have one registered for the two publish timestamps.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With the generated adapter, a missing or null value for a non-null property without a default
 * fails parsing. A missing optional key falls back to its null default.
 */
@JsonClass(generateAdapter = true)
data class ILModuleConfig(
    @Json(name = "id")
    val id: String,
    @Json(name = "vendor")
    val vendor: Vendor,
    @Json(name = "moduleConfigType")
    val moduleConfigType: ModuleConfigType,
    @Json(name = "urn")
    val urn: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "publishStartTimestamp")
    val publishStartTimestamp: OffsetDateTime,
    @Json(name = "publishEndTimestamp")
    val publishEndTimestamp: OffsetDateTime,
    @Json(name = "seoName")
    val seoName: String,
    @Json(name = "headerBackgroundColor")
    val headerBackgroundColor: String,
    @Json(name = "headerTitleColor")
    val headerTitleColor: String,
    @Json(name = "bgColor")
    val bgColor: String,
    @Json(name = "lead")
    val lead: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "bgImageUrl")
    val bgImageUrl: String? = null,
    @Json(name = "bgImageExtId")
    val bgImageExtId: String? = null,
    @Json(name = "textColor")
    val textColor: String? = null,
    @Json(name = "linkColor")
    val linkColor: String? = null,
    @Json(name = "logoImageUrl")
    val logoImageUrl: String? = null,
    @Json(name = "logoImageExtId")
    val logoImageExtId: String? = null,
    @Json(name = "keyVisualImageUrl")
    val keyVisualImageUrl: String? = null,
    @Json(name = "keyVisualImageExtId")
    val keyVisualImageExtId: String? = null,
    @Json(name = "microSiteTitle")
    val microSiteTitle: String? = null,
    @Json(name = "microSiteUrl")
    val microSiteUrl: String? = null,
    @Json(name = "sectionList")
    val sectionList: List<ILModuleSectionConfig>? = null,
) {
    // Moshi matches the JSON string against the @Json names, and an unrecognised vendor string
    // fails parsing.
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

    // EVENT is the only accepted value, so any other type string rejects the whole configuration.
    enum class ModuleConfigType(private val value: String) {
        @Json(name = "EVENT") EVENT("EVENT"),
    }
}
