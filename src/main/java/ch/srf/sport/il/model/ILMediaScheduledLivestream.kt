/*
 * Describes one media item decoded from JSON by Moshi. The constructor parameters map one-to-one
 * to JSON keys, and nested enums cover the string fields that take a fixed set of values. Moshi's
 * generated adapter calls the constructor, so the ten parameters without defaults must be present
 * and non-null. Every other field falls back to null when its key is absent. Nested objects and
 * lists use other IL model types, each decoded through its own adapter, and as a data class the
 * item compares and copies by all fields.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Codegen builds the adapter at compile time. Moshi has no built-in java.time support, so the
 * Moshi instance using it needs an OffsetDateTime adapter registered, or date, validFrom, validTo
 * and the trailer times cannot be read.
 */
@JsonClass(generateAdapter = true)
data class ILMediaScheduledLivestream (
    @param:Json(name = "id") val id: String,
    @param:Json(name = "mediaType") val mediaType: MediaType,
    @param:Json(name = "vendor") val vendor: Vendor,
    @param:Json(name = "urn") val urn: String,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "imageUrl") val imageUrl: String,
    @param:Json(name = "type") val type: Type,
    @param:Json(name = "date") val date: OffsetDateTime,
    @param:Json(name = "duration") val duration: Int,
    @param:Json(name = "playableAbroad") val playableAbroad: Boolean,
    @param:Json(name = "lead") val lead: String? = null,
    @param:Json(name = "description") val description: String? = null,
    @param:Json(name = "mediaDescription") val mediaDescription: String? = null,
    @param:Json(name = "label") val label: String? = null,
    @param:Json(name = "imageTitle") val imageTitle: String? = null,
    @param:Json(name = "imageCopyright") val imageCopyright: String? = null,
    @param:Json(name = "imageFocalPoint") val imageFocalPoint: ILImageFocalPoint? = null,
    @param:Json(name = "blockReason") val blockReason: BlockReason? = null,
    @param:Json(name = "youthProtectionColor") val youthProtectionColor: YouthProtectionColor? = null,
    @param:Json(name = "podcastSdUrl") val podcastSdUrl: String? = null,
    @param:Json(name = "podcastHdUrl") val podcastHdUrl: String? = null,
    @param:Json(name = "validFrom") val validFrom: OffsetDateTime? = null,
    @param:Json(name = "validTo") val validTo: OffsetDateTime? = null,
    @param:Json(name = "assignedBy") val assignedBy: AssignedBy? = null,
    @param:Json(name = "subtitlesAvailable") val subtitlesAvailable: Boolean? = null,
    @param:Json(name = "subtitleInformationList") val subtitleInformationList: List<ILSubtitleInformation>? = null,
    @param:Json(name = "relatedContentList") val relatedContentList: List<ILRelatedContent>? = null,
    @param:Json(name = "socialCountList") val socialCountList: List<ILSocialCountEntry>? = null,
    @param:Json(name = "episode") val episode: ILEpisode? = null,
    @param:Json(name = "show") val show: ILShow? = null,
    @param:Json(name = "channel") val channel: ILChannel? = null,
    @param:Json(name = "userProperties") val userProperties: ILUserProperties? = null,
    @param:Json(name = "playerProperties") val playerProperties: List<ILPlayerProperty>? = null,
    @param:Json(name = "presentation") val presentation: Presentation? = null,
    @param:Json(name = "audioTrackList") val audioTrackList: List<ILAudioTrack>? = null,
    @param:Json(name = "possibleBlockReasons") val possibleBlockReasons: List<PossibleBlockReasons>? = null,
    @param:Json(name = "aspectRatio") val aspectRatio: AspectRatio? = null,
    @param:Json(name = "preTrailerStart") val preTrailerStart: OffsetDateTime? = null,
    @param:Json(name = "postTrailerStop") val postTrailerStop: OffsetDateTime? = null,
    @param:Json(name = "cesimId") val cesimId: String? = null,
    @param:Json(name = "hbbtvProperties") val hbbtvProperties: List<ILHbbtvProperties>? = null,
    @param:Json(name = "creatorName") val creatorName: String? = null,
    @param:Json(name = "creatorUser") val creatorUser: String? = null
) {
    // Kotlin identifiers cannot start with a digit or contain a colon, so the constants carry an
    // underscore prefix and the word COLON. The @Json name is what appears on the wire, so for
    // example "16:9" decodes to _16_COLON9.
    enum class AspectRatio(private val value: String) {
        @Json(name = "1:1") _1_COLON1("1:1"),
        @Json(name = "4:5") _4_COLON5("4:5"),
        @Json(name = "4:3") _4_COLON3("4:3"),
        @Json(name = "9:16") _9_COLON16("9:16"),
        @Json(name = "16:9") _16_COLON9("16:9");
    }

    // Moshi matches only these exact uppercase strings, so "editor" in lowercase would not decode
    // to EDITOR.
    enum class AssignedBy(private val value: String) {
        @Json(name = "EDITOR") EDITOR("EDITOR"),
        @Json(name = "TRENDING") TRENDING("TRENDING"),
        @Json(name = "RECOMMENDATION") RECOMMENDATION("RECOMMENDATION");
    }

    // Moshi's standard enum adapter needs an exact @Json match, so an unlisted string makes
    // decoding of the whole object fail rather than yield UNKNOWN. UNKNOWN is chosen only when the
    // JSON literally says "UNKNOWN".
    enum class BlockReason(private val value: String) {
        @Json(name = "GEOBLOCK") GEOBLOCK("GEOBLOCK"),
        @Json(name = "LEGAL") LEGAL("LEGAL"),
        @Json(name = "COMMERCIAL") COMMERCIAL("COMMERCIAL"),
        @Json(name = "AGERATING18") AGERATING18("AGERATING18"),
        @Json(name = "AGERATING12") AGERATING12("AGERATING12"),
        @Json(name = "STARTDATE") STARTDATE("STARTDATE"),
        @Json(name = "ENDDATE") ENDDATE("ENDDATE"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN");
    }

    enum class MediaType(private val value: String) {
        @Json(name = "AUDIO") AUDIO("AUDIO"),
        @Json(name = "VIDEO") VIDEO("VIDEO");
    }

    // Has the same constants as BlockReason but is a separate type, so values cannot be compared
    // or assigned between the two without mapping by name. It backs the list field
    // possibleBlockReasons, while blockReason holds a single value.
    enum class PossibleBlockReasons(private val value: String) {
        @Json(name = "GEOBLOCK") GEOBLOCK("GEOBLOCK"),
        @Json(name = "LEGAL") LEGAL("LEGAL"),
        @Json(name = "COMMERCIAL") COMMERCIAL("COMMERCIAL"),
        @Json(name = "AGERATING18") AGERATING18("AGERATING18"),
        @Json(name = "AGERATING12") AGERATING12("AGERATING12"),
        @Json(name = "STARTDATE") STARTDATE("STARTDATE"),
        @Json(name = "ENDDATE") ENDDATE("ENDDATE"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN");
    }

    // A missing presentation key yields null, not DEFAULT, since the parent field defaults to
    // null.
    enum class Presentation(private val value: String) {
        @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
        @Json(name = "VIDEO_360") VIDEO_360("VIDEO_360");
    }

    // The type field accepts every constant here, so the decoder does not restrict this class to
    // SCHEDULED_LIVESTREAM.
    enum class Type(private val value: String) {
        @Json(name = "EPISODE") EPISODE("EPISODE"),
        @Json(name = "EXTRACT") EXTRACT("EXTRACT"),
        @Json(name = "TRAILER") TRAILER("TRAILER"),
        @Json(name = "CLIP") CLIP("CLIP"),
        @Json(name = "LIVESTREAM") LIVESTREAM("LIVESTREAM"),
        @Json(name = "SCHEDULED_LIVESTREAM") SCHEDULED_LIVESTREAM("SCHEDULED_LIVESTREAM");
    }

    // Decoding goes through the @Json annotation, not the private value string. Renaming a
    // constant keeps JSON compatibility as long as its annotation stays the same.
    enum class Vendor(private val value: String) {
        @Json(name = "SRF") SRF("SRF"),
        @Json(name = "RTR") RTR("RTR"),
        @Json(name = "RTS") RTS("RTS"),
        @Json(name = "RSI") RSI("RSI"),
        @Json(name = "SWI") SWI("SWI"),
        @Json(name = "SSATR") SSATR("SSATR");
    }

    // Only YELLOW and RED decode, and an absent youthProtectionColor key leaves the field null.
    enum class YouthProtectionColor(private val value: String) {
        @Json(name = "YELLOW") YELLOW("YELLOW"),
        @Json(name = "RED") RED("RED");
    }
}
