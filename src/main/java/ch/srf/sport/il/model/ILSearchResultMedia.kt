/*
 * Holds one media item from a search result, read from and written to JSON by the adapter Moshi
 * generates for this class. The first seven fields have no default and are non-null, so a JSON
 * object without any of them fails to parse. Every other field is nullable and becomes null when
 * its key is absent. The nested enums bind each JSON string to a constant through its @Json name,
 * and each constant also keeps that same string in value.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Media
 */
@JsonClass(generateAdapter = true)

data class ILSearchResultMedia (

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "imageUrl")
    val imageUrl: kotlin.String,

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "mediaType")
    val mediaType: MediaType,

    @Json(name = "vendor")
    val vendor: Vendor,

    @Json(name = "urn")
    val urn: kotlin.String,

    @Json(name = "duration")
    val duration: kotlin.Int,

    @Json(name = "lead")
    val lead: kotlin.String? = null,

    @Json(name = "description")
    val description: kotlin.String? = null,

    @Json(name = "imageTitle")
    val imageTitle: kotlin.String? = null,

    @Json(name = "imageCopyright")
    val imageCopyright: kotlin.String? = null,

    @Json(name = "date")
    val date: java.time.OffsetDateTime? = null,

    @Json(name = "validFrom")
    val validFrom: java.time.OffsetDateTime? = null,

    @Json(name = "validTo")
    val validTo: java.time.OffsetDateTime? = null,

    @Json(name = "presentation")
    val presentation: Presentation? = null,

    @Json(name = "subtitlesAvailable")
    val subtitlesAvailable: kotlin.Boolean? = null,

    @Json(name = "downloadAvailable")
    val downloadAvailable: kotlin.Boolean? = null,

    @Json(name = "playableAbroad")
    val playableAbroad: kotlin.Boolean? = null,

    @Json(name = "podcastSdUrl")
    val podcastSdUrl: kotlin.String? = null,

    @Json(name = "podcastHdUrl")
    val podcastHdUrl: kotlin.String? = null,

    @Json(name = "entities")
    val entities: ILSearchResultEntities? = null,

    @Json(name = "episode")
    val episode: ILEpisode1? = null,

    @Json(name = "show")
    val show: ILShow1? = null,

    @Json(name = "channelId")
    val channelId: kotlin.String? = null,

    @Json(name = "subtitleEntryList")
    val subtitleEntryList: kotlin.collections.List<ILSubtitleEntry>? = null,

    @Json(name = "episodeNumber")
    val episodeNumber: kotlin.Int? = null,

    @Json(name = "seasonNumber")
    val seasonNumber: kotlin.Int? = null,

    @Json(name = "possibleBlockReasons")
    val possibleBlockReasons: kotlin.collections.List<PossibleBlockReasons>? = null,

    @Json(name = "channelUrn")
    val channelUrn: kotlin.String? = null

) {

    /**
     * [value] select possible values: AUDIO, VIDEO
     */
    enum class MediaType(val value: kotlin.String){
        @Json(name = "AUDIO") AUDIO("AUDIO"),
        @Json(name = "VIDEO") VIDEO("VIDEO");
    }

    /**
     * [value] select possible values: SRF, RTR, RTS, RSI, SWI, SSATR
     */
    enum class Vendor(val value: kotlin.String){
        /**
         * A vendor string outside these six fails the standard Moshi enum adapter. Because vendor
         * is non-null, the whole media item then cannot be read.
         */
        @Json(name = "SRF") SRF("SRF"),
        @Json(name = "RTR") RTR("RTR"),
        @Json(name = "RTS") RTS("RTS"),
        @Json(name = "RSI") RSI("RSI"),
        @Json(name = "SWI") SWI("SWI"),
        @Json(name = "SSATR") SSATR("SSATR");
    }

    /**
     * [value] select possible values: DEFAULT, VIDEO_360
     */
    enum class Presentation(val value: kotlin.String){
        /**
         * presentation is nullable, so a missing key yields null rather than DEFAULT. Only an
         * explicit "DEFAULT" string maps to this constant.
         */
        @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
        @Json(name = "VIDEO_360") VIDEO_360("VIDEO_360");
    }

    /**
     * [value] select possible values: GEOBLOCK, LEGAL, COMMERCIAL, AGERATING18, AGERATING12, STARTDATE, ENDDATE, UNKNOWN
     */
    enum class PossibleBlockReasons(val value: kotlin.String){
        /**
         * Each entry of possibleBlockReasons is read through this enum, so one unrecognized reason
         * string fails the whole list. UNKNOWN matches only the literal text "UNKNOWN" and does
         * not catch other values.
         */
        @Json(name = "GEOBLOCK") GEOBLOCK("GEOBLOCK"),
        @Json(name = "LEGAL") LEGAL("LEGAL"),
        @Json(name = "COMMERCIAL") COMMERCIAL("COMMERCIAL"),
        @Json(name = "AGERATING18") AGERATING18("AGERATING18"),
        @Json(name = "AGERATING12") AGERATING12("AGERATING12"),
        @Json(name = "STARTDATE") STARTDATE("STARTDATE"),
        @Json(name = "ENDDATE") ENDDATE("ENDDATE"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN");
    }
}
