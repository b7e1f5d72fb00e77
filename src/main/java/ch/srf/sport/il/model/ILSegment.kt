/*
 * Holds a media segment decoded from JSON with Moshi. The generated adapter reads each JSON key
 * into the constructor parameter with the same `@Json` name. Parameters without a default are
 * required: a missing key or a null value fails decoding. Parameters that default to null may be
 * missing. The nested enums limit string fields to fixed sets of values.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * `generateAdapter = true` has Moshi's code generator build the adapter at compile time, so no
 * reflection is needed. `date`, `validFrom` and `validTo` are `OffsetDateTime`, which Moshi has no
 * built-in adapter for, so the `Moshi` instance must have one registered before this class can be
 * decoded.
 */
@JsonClass(generateAdapter = true)
data class ILSegment(
    @Json(name = "id") val id: String,
    @Json(name = "mediaType") val mediaType: MediaType,
    @Json(name = "vendor") val vendor: Vendor,
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "type") val type: Type,
    @Json(name = "date") val date: OffsetDateTime,
    @Json(name = "duration") val duration: Int,
    @Json(name = "playableAbroad") val playableAbroad: Boolean,
    @Json(name = "displayable") val displayable: Boolean,
    @Json(name = "position") val position: Int,
    @Json(name = "noEmbed") val noEmbed: Boolean,
    @Json(name = "markIn") val markIn: Int,
    @Json(name = "markOut") val markOut: Int,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "mediaDescription") val mediaDescription: String? = null,
    @Json(name = "imageTitle") val imageTitle: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "blockReason") val blockReason: BlockReason? = null,
    @Json(name = "youthProtectionColor") val youthProtectionColor: YouthProtectionColor? = null,
    @Json(name = "podcastSdUrl") val podcastSdUrl: String? = null,
    @Json(name = "podcastHdUrl") val podcastHdUrl: String? = null,
    @Json(name = "validFrom") val validFrom: OffsetDateTime? = null,
    @Json(name = "validTo") val validTo: OffsetDateTime? = null,
    @Json(name = "assignedBy") val assignedBy: AssignedBy? = null,
    @Json(name = "relatedContentList") val relatedContentList: List<ILRelatedContent>? = null,
    @Json(name = "socialCountList") val socialCountList: List<ILSocialCountEntry>? = null,
    @Json(name = "fullLengthUrn") val fullLengthUrn: String? = null,
    @Json(name = "subtitleList") val subtitleList: List<ILSubtitle>? = null,
    @Json(name = "analyticsData") val analyticsData: ILAnalyticsData? = null,
    @Json(name = "analyticsMetadata") val analyticsMetadata: ILAnalyticsMetadata? = null,
    @Json(name = "eventData") val eventData: String? = null,
    @Json(name = "playerProperties") val playerProperties: List<ILPlayerProperty>? = null,
    @Json(name = "tagList") val tagList: List<String>? = null,
    @Json(name = "label") val label: String? = null,
) {
    // Moshi's built-in enum adapter matches the JSON string against each constant's `@Json` name,
    // not against the private `value` field. A string outside this set throws `JsonDataException`.
    enum class AssignedBy(private val value: String) {
        @Json(name = "EDITOR") EDITOR("EDITOR"),
        @Json(name = "TRENDING") TRENDING("TRENDING"),
        @Json(name = "RECOMMENDATION") RECOMMENDATION("RECOMMENDATION"),
        ;
    }

    // Only read for `blockReason`, which may be missing and then stays null. `UNKNOWN` is decoded
    // only when the JSON literally says `"UNKNOWN"`. Any other string that is not listed here
    // fails decoding and is not mapped to `UNKNOWN`.
    enum class BlockReason(private val value: String) {
        @Json(name = "GEOBLOCK") GEOBLOCK("GEOBLOCK"),
        @Json(name = "LEGAL") LEGAL("LEGAL"),
        @Json(name = "COMMERCIAL") COMMERCIAL("COMMERCIAL"),
        @Json(name = "AGERATING18") AGERATING18("AGERATING18"),
        @Json(name = "AGERATING12") AGERATING12("AGERATING12"),
        @Json(name = "STARTDATE") STARTDATE("STARTDATE"),
        @Json(name = "ENDDATE") ENDDATE("ENDDATE"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN"),
        ;
    }

    // Required through `mediaType`, so every segment must carry one of these two strings.
    enum class MediaType(private val value: String) {
        @Json(name = "AUDIO") AUDIO("AUDIO"),
        @Json(name = "VIDEO") VIDEO("VIDEO"),
        ;
    }

    // Required through `type`, so a value outside these six constants makes the whole segment fail
    // to decode.
    enum class Type(private val value: String) {
        @Json(name = "EPISODE") EPISODE("EPISODE"),
        @Json(name = "EXTRACT") EXTRACT("EXTRACT"),
        @Json(name = "TRAILER") TRAILER("TRAILER"),
        @Json(name = "CLIP") CLIP("CLIP"),
        @Json(name = "LIVESTREAM") LIVESTREAM("LIVESTREAM"),
        /**
         * The JSON name keeps the underscore, so the payload must send exactly
         * `"SCHEDULED_LIVESTREAM"`.
         */
        @Json(name = "SCHEDULED_LIVESTREAM") SCHEDULED_LIVESTREAM("SCHEDULED_LIVESTREAM"),
        ;
    }

    // Required through `vendor`. An unrecognised vendor string throws in the same way as the other
    // required enums.
    enum class Vendor(private val value: String) {
        @Json(name = "SRF") SRF("SRF"),
        @Json(name = "RTR") RTR("RTR"),
        @Json(name = "RTS") RTS("RTS"),
        @Json(name = "RSI") RSI("RSI"),
        @Json(name = "SWI") SWI("SWI"),
        @Json(name = "SSATR") SSATR("SSATR"),
        ;
    }

    // Used only by the optional `youthProtectionColor`, so a missing key yields null rather than a
    // default color.
    enum class YouthProtectionColor(private val value: String) {
        @Json(name = "YELLOW") YELLOW("YELLOW"),
        @Json(name = "RED") RED("RED"),
        ;
    }
}
