/*
 * Decodes one media item from JSON with Moshi. The generated adapter for ILMedia reads each
 * property under its @Json key and passes enum-typed values to the nested enums, whose @Json names
 * give the exact wire strings. Properties declared without a default are required. Every property
 * with a default of null becomes null when its key is absent. Nested objects such as ILShow,
 * ILEpisode or ILChannel are decoded by their own adapters.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter = true, Moshi codegen builds this adapter at compile time. A missing or
 * null value for a non-null property without a default, such as id, urn or date, makes decoding
 * throw JsonDataException rather than return a partial object. duration must be a JSON number that
 * fits in an Int, or decoding fails too. Moshi has no built-in adapter for OffsetDateTime, so the
 * Moshi instance must have one registered for date, validFrom and validTo. As a data class,
 * equality compares every property, including the lists.
 */
@JsonClass(generateAdapter = true)
data class ILMedia(
    @Json(name = "id")
    val id: String,
    @Json(name = "mediaType")
    val mediaType: MediaType,
    @Json(name = "vendor")
    val vendor: Vendor,
    @Json(name = "urn")
    val urn: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "type")
    val type: Type,
    @Json(name = "date")
    val date: OffsetDateTime,
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "playableAbroad")
    val playableAbroad: Boolean,
    @Json(name = "lead")
    val lead: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "mediaDescription")
    val mediaDescription: String? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "imageTitle")
    val imageTitle: String? = null,
    @Json(name = "imageCopyright")
    val imageCopyright: String? = null,
    @Json(name = "imageFocalPoint")
    val imageFocalPoint: ILImageFocalPoint? = null,
    @Json(name = "blockReason")
    val blockReason: BlockReason? = null,
    @Json(name = "youthProtectionColor")
    val youthProtectionColor: YouthProtectionColor? = null,
    @Json(name = "podcastSdUrl")
    val podcastSdUrl: String? = null,
    @Json(name = "podcastHdUrl")
    val podcastHdUrl: String? = null,
    @Json(name = "validFrom")
    val validFrom: OffsetDateTime? = null,
    @Json(name = "validTo")
    val validTo: OffsetDateTime? = null,
    @Json(name = "assignedBy")
    val assignedBy: AssignedBy? = null,
    @Json(name = "subtitlesAvailable")
    val subtitlesAvailable: Boolean? = null,
    @Json(name = "subtitleInformationList")
    val subtitleInformationList: List<ILSubtitleInformation>? = null,
    @Json(name = "relatedContentList")
    val relatedContentList: List<ILRelatedContent>? = null,
    @Json(name = "socialCountList")
    val socialCountList: List<ILSocialCountEntry>? = null,
    @Json(name = "episode")
    val episode: ILEpisode? = null,
    @Json(name = "show")
    val show: ILShow? = null,
    @Json(name = "channel")
    val channel: ILChannel? = null,
    @Json(name = "userProperties")
    val userProperties: ILUserProperties? = null,
    @Json(name = "playerProperties")
    val playerProperties: List<ILPlayerProperty>? = null,
    @Json(name = "presentation")
    val presentation: Presentation? = null,
    @Json(name = "audioTrackList")
    val audioTrackList: List<ILAudioTrack>? = null,
    @Json(name = "possibleBlockReasons")
    val possibleBlockReasons: List<PossibleBlockReasons>? = null,
    @Json(name = "aspectRatio")
    val aspectRatio: AspectRatio? = null
) {
    // With Moshi's standard enum adapter, a wire string not listed here fails decoding instead of
    // becoming null. For example, "PODCAST" in mediaType would make the whole ILMedia fail.
    enum class MediaType(private val value: String) {
        @Json(name = "AUDIO")
        AUDIO("AUDIO"),
        @Json(name = "VIDEO")
        VIDEO("VIDEO"),
    }

    // Each new wire value needs both a constant and a matching @Json name. Matching is exact and
    // case-sensitive, so "srf" would not decode to SRF.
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

    // type is required, so an unrecognised string here rejects the whole item rather than leaving
    // the field empty.
    enum class Type(private val value: String) {
        @Json(name = "EPISODE")
        EPISODE("EPISODE"),
        @Json(name = "EXTRACT")
        EXTRACT("EXTRACT"),
        @Json(name = "TRAILER")
        TRAILER("TRAILER"),
        @Json(name = "CLIP")
        CLIP("CLIP"),
        @Json(name = "LIVESTREAM")
        LIVESTREAM("LIVESTREAM"),
        @Json(name = "SCHEDULED_LIVESTREAM")
        SCHEDULED_LIVESTREAM("SCHEDULED_LIVESTREAM"),
    }

    // UNKNOWN is an ordinary constant matched only by the literal string "UNKNOWN". It is not a
    // fallback for other unrecognised strings.
    enum class BlockReason(private val value: String) {
        @Json(name = "GEOBLOCK")
        GEOBLOCK("GEOBLOCK"),
        @Json(name = "LEGAL")
        LEGAL("LEGAL"),
        @Json(name = "COMMERCIAL")
        COMMERCIAL("COMMERCIAL"),
        @Json(name = "AGERATING18")
        AGERATING18("AGERATING18"),
        @Json(name = "AGERATING12")
        AGERATING12("AGERATING12"),
        @Json(name = "STARTDATE")
        STARTDATE("STARTDATE"),
        @Json(name = "ENDDATE")
        ENDDATE("ENDDATE"),
        @Json(name = "UNKNOWN")
        UNKNOWN("UNKNOWN"),
    }

    // presentation is optional, so an absent key gives null, not DEFAULT.
    enum class Presentation(private val value: String) {
        @Json(name = "DEFAULT")
        DEFAULT("DEFAULT"),
        @Json(name = "VIDEO_360")
        VIDEO_360("VIDEO_360"),
    }

    // youthProtectionColor defaults to null, which is how an absent key is represented.
    enum class YouthProtectionColor(private val value: String) {
        @Json(name = "YELLOW")
        YELLOW("YELLOW"),
        @Json(name = "RED")
        RED("RED"),
    }

    // assignedBy defaults to null when its key is absent.
    enum class AssignedBy(private val value: String) {
        @Json(name = "EDITOR")
        EDITOR("EDITOR"),
        @Json(name = "TRENDING")
        TRENDING("TRENDING"),
        @Json(name = "RECOMMENDATION")
        RECOMMENDATION("RECOMMENDATION"),
    }

    // These are the same eight wire strings as BlockReason, but in a separate type. A
    // PossibleBlockReasons value is never equal to a BlockReason value, so comparing the two needs
    // a mapping, such as by name.
    enum class PossibleBlockReasons(private val value: String) {
        @Json(name = "GEOBLOCK")
        GEOBLOCK("GEOBLOCK"),
        @Json(name = "LEGAL")
        LEGAL("LEGAL"),
        @Json(name = "COMMERCIAL")
        COMMERCIAL("COMMERCIAL"),
        @Json(name = "AGERATING18")
        AGERATING18("AGERATING18"),
        @Json(name = "AGERATING12")
        AGERATING12("AGERATING12"),
        @Json(name = "STARTDATE")
        STARTDATE("STARTDATE"),
        @Json(name = "ENDDATE")
        ENDDATE("ENDDATE"),
        @Json(name = "UNKNOWN")
        UNKNOWN("UNKNOWN"),
    }

    // Wire strings like "16:9" are not legal Kotlin identifiers, so each constant's @Json name
    // carries the real value. Decoding "16:9" yields _16_COLON9, and encoding _16_COLON9 writes
    // "16:9". The constant names can be renamed freely, but the @Json names must keep matching the
    // JSON.
    enum class AspectRatio(private val value: String) {
        @Json(name = "1:1")
        _1_COLON1("1:1"),
        @Json(name = "4:5")
        _4_COLON5("4:5"),
        @Json(name = "4:3")
        _4_COLON3("4:3"),
        @Json(name = "9:16")
        _9_COLON16("9:16"),
        @Json(name = "16:9")
        _16_COLON9("16:9"),
    }
}
