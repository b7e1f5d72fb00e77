package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * A chapter entry of a playable media asset.
 *
 * @param analyticsData All information relevant for the analytic tracking.
 * @param analyticsMetadata Metadata for the analytic tracking.
 * @param description Description of the content
 * @param displayable Indicates if an item is displayable in the given category.
 * @param duration Total duration.
 * @param eventData JavaScript Object Notation (JSON) String for event tracking data
 * @param mediaDescription Secondary description of the content
 * @param lead Lead text of the content.
 * @param playableAbroad Indicates whether the item is available in another country outside of Switzerland.
 * @param position The item's position in the channel / category list which defines the default sorting.
 * @param preTrailerStart Time where the trailer starts being visible in the seek bar
 * @param postTrailerStop Time where the trailer stops being visible in the seek bar
 */
@JsonClass(generateAdapter = true)
data class ILChapter(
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
    @Json(name = "fullLengthMarkIn") val fullLengthMarkIn: Int? = null,
    @Json(name = "fullLengthMarkOut") val fullLengthMarkOut: Int? = null,
    @Json(name = "resourceList") val resourceList: List<ILResource>? = null,
    @Json(name = "segmentList") val segmentList: List<ILSegment>? = null,
    @Json(name = "preTrailerStart") val preTrailerStart: OffsetDateTime? = null,
    @Json(name = "postTrailerStop") val postTrailerStop: OffsetDateTime? = null,
    @Json(name = "cesimId") val cesimId: String? = null,
    @Json(name = "hbbtvProperties") val hbbtvProperties: List<ILHbbtvProperties>? = null,
    @Json(name = "creatorName") val creatorName: String? = null,
    @Json(name = "creatorUser") val creatorUser: String? = null,
    @Json(name = "aspectRatio") val aspectRatio: AspectRatio? = null,
    @Json(name = "dvrReferenceDate") val dvrReferenceDate: OffsetDateTime? = null,
    @Json(name = "timeIntervalList") val timeIntervalList: List<ILTimeInterval>? = null,
    @Json(name = "spriteSheet") val spriteSheet: ILSpriteSheet? = null
) {
    // region Enums

    enum class AssignedBy(private val value: String) {
        /**
         * AssignedBy is nullable, so an absent key gives null, but an unlisted string still throws
         * instead of yielding null.
         */
        @Json(name = "EDITOR") EDITOR("EDITOR"),
        @Json(name = "TRENDING") TRENDING("TRENDING"),
        @Json(name = "RECOMMENDATION") RECOMMENDATION("RECOMMENDATION")
    }

    // The @Json name is the wire value, as "16:9", which cannot be a Kotlin identifier, so the
    // constant names are mangled and only the annotation ties them to the JSON. Renaming a
    // constant is safe; changing an annotation breaks parsing of existing payloads.
    enum class AspectRatio(private val value: String) {
        @Json(name = "1:1") _1_COLON1("1:1"),
        @Json(name = "4:5") _4_COLON5("4:5"),
        @Json(name = "4:3") _4_COLON3("4:3"),
        @Json(name = "9:16") _9_COLON16("9:16"),
        @Json(name = "16:9") _16_COLON9("16:9")
    }

    // Moshi reads these through the @Json names and never uses the private value field, so value
    // must be kept equal to the annotation by hand if code outside this view reads it.
    enum class BlockReason(private val value: String) {
        @Json(name = "GEOBLOCK") GEOBLOCK("GEOBLOCK"),
        @Json(name = "LEGAL") LEGAL("LEGAL"),
        @Json(name = "COMMERCIAL") COMMERCIAL("COMMERCIAL"),
        @Json(name = "AGERATING18") AGERATING18("AGERATING18"),
        @Json(name = "AGERATING12") AGERATING12("AGERATING12"),
        @Json(name = "STARTDATE") STARTDATE("STARTDATE"),
        @Json(name = "ENDDATE") ENDDATE("ENDDATE"),
        /**
         * UNKNOWN is only chosen when the payload sends the literal "UNKNOWN". Moshi's generated
         * enum adapter does not map unlisted strings to it, so any new reason from the server
         * fails the whole chapter unless a fallback adapter is installed.
         */
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN")
    }

    // Like Type and Vendor, MediaType is required: an absent or unlisted value fails the parse of
    // the chapter.
    enum class MediaType(private val value: String) {
        @Json(name = "AUDIO") AUDIO("AUDIO"),
        @Json(name = "VIDEO") VIDEO("VIDEO")
    }

    // Type is non-nullable in the chapter, so a type string missing here makes deserialization of
    // the whole chapter throw, not just this field.
    enum class Type(private val value: String) {
        @Json(name = "EPISODE") EPISODE("EPISODE"),
        @Json(name = "EXTRACT") EXTRACT("EXTRACT"),
        @Json(name = "TRAILER") TRAILER("TRAILER"),
        @Json(name = "CLIP") CLIP("CLIP"),
        @Json(name = "LIVESTREAM") LIVESTREAM("LIVESTREAM"),
        @Json(name = "SCHEDULED_LIVESTREAM") SCHEDULED_LIVESTREAM("SCHEDULED_LIVESTREAM")
    }

    // Vendor is required as well, so a new vendor code from the server must be added here before
    // payloads carrying it can be read.
    enum class Vendor(private val value: String) {
        @Json(name = "SRF") SRF("SRF"),
        @Json(name = "RTR") RTR("RTR"),
        @Json(name = "RTS") RTS("RTS"),
        @Json(name = "RSI") RSI("RSI"),
        @Json(name = "SWI") SWI("SWI"),
        @Json(name = "SSATR") SSATR("SSATR")
    }

    // YouthProtectionColor is null when the key is absent; only YELLOW and RED parse, so any other
    // color string throws.
    enum class YouthProtectionColor(private val value: String) {
        @Json(name = "YELLOW") YELLOW("YELLOW"),
        @Json(name = "RED") RED("RED")
    }

    // endregion
}
