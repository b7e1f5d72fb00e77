/*
 * Describes one playable resource as a Moshi-mapped data class whose adapter Moshi provides from
 * the @JsonClass annotation. The nested enums list the allowed strings for the required technical
 * fields. Each constant is mapped through its @Json name, which here equals the constant's own
 * name. Under Moshi's default enum handling, a string that names no constant fails the whole
 * parse, so a new value must be added to the matching enum first.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One playable resource of a chapter. The first twelve properties are required; the rest may be
 * absent and default to null.
 */
@JsonClass(generateAdapter = true)
data class ILResource(
    @Json(name = "url") val url: String,
    @Json(name = "quality") val quality: Quality,
    @Json(name = "protocol") val protocol: Protocol,
    @Json(name = "encoding") val encoding: Encoding,
    @Json(name = "presentation") val presentation: Presentation,
    @Json(name = "streaming") val streaming: Streaming,
    @Json(name = "dvr") val dvr: Boolean,
    @Json(name = "live") val live: Boolean,
    @Json(name = "mediaContainer") val mediaContainer: MediaContainer,
    @Json(name = "audioCodec") val audioCodec: AudioCodec,
    @Json(name = "videoCodec") val videoCodec: VideoCodec,
    @Json(name = "tokenType") val tokenType: TokenType,
    @Json(name = "drmList") val drmList: List<ILDrm>? = null,
    @Json(name = "mimeType") val mimeType: String? = null,
    @Json(name = "audioTrackList") val audioTrackList: List<ILAudioTrack>? = null,
    @Json(name = "subtitleInformationList") val subtitleInformationList: List<ILSubtitleInformation>? = null,
    @Json(name = "analyticsData") val analyticsData: ILAnalyticsData? = null,
    @Json(name = "analyticsMetadata") val analyticsMetadata: ILAnalyticsMetadata? = null,
    @Json(name = "streamOffset") val streamOffset: Int? = null,
) {
    /**
     * Matching is by exact string, so "hd" does not map to HD.
     */
    enum class Quality(private val value: String) {
        @Json(name = "SD") SD("SD"),
        @Json(name = "HD") HD("HD"),
        @Json(name = "HQ") HQ("HQ"),
        @Json(name = "UHD") UHD("UHD"),
    }

    /**
     * Protocol and Streaming share HLS, HDS, DASH and RTMP, but they are separate types, so a
     * constant of one cannot stand in for the other.
     */
    enum class Protocol(private val value: String) {
        @Json(name = "HLS") HLS("HLS"),
        @Json(name = "HDS") HDS("HDS"),
        @Json(name = "DASH") DASH("DASH"),
        @Json(name = "RTMP") RTMP("RTMP"),
        @Json(name = "HTTP") HTTP("HTTP"),
        @Json(name = "HTTPS") HTTPS("HTTPS"),
    }

    /**
     * Encoding holds both video and audio formats in one enum, for example H264 and AAC.
     */
    enum class Encoding(private val value: String) {
        @Json(name = "H264") H264("H264"),
        @Json(name = "H265") H265("H265"),
        @Json(name = "VP6") VP6("VP6"),
        @Json(name = "MP3") MP3("MP3"),
        @Json(name = "AAC") AAC("AAC"),
    }

    enum class Presentation(private val value: String) {
        @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
        @Json(name = "VIDEO_360") VIDEO_360("VIDEO_360"),
    }

    /**
     * UNKNOWN is an ordinary constant: it matches only the string UNKNOWN and is not used as a
     * fallback for other strings.
     */
    enum class Streaming(private val value: String) {
        @Json(name = "PROGRESSIVE") PROGRESSIVE("PROGRESSIVE"),
        @Json(name = "HLS") HLS("HLS"),
        @Json(name = "HDS") HDS("HDS"),
        @Json(name = "DASH") DASH("DASH"),
        @Json(name = "RTMP") RTMP("RTMP"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN"),
    }

    enum class MediaContainer(private val value: String) {
        @Json(name = "MP4") MP4("MP4"),
        @Json(name = "FMP4") FMP4("FMP4"),
        @Json(name = "MPEG2_TS") MPEG2_TS("MPEG2_TS"),
        @Json(name = "WEBM") WEBM("WEBM"),
        @Json(name = "NONE") NONE("NONE"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN"),
    }

    /**
     * Like MediaContainer and VideoCodec, AudioCodec keeps NONE and UNKNOWN as distinct constants;
     * the JSON must carry exactly one of the listed strings.
     */
    enum class AudioCodec(private val value: String) {
        @Json(name = "AAC") AAC("AAC"),
        @Json(name = "MP3") MP3("MP3"),
        @Json(name = "OPUS") OPUS("OPUS"),
        @Json(name = "NONE") NONE("NONE"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN"),
    }

    enum class VideoCodec(private val value: String) {
        @Json(name = "H264") H264("H264"),
        @Json(name = "H265") H265("H265"),
        @Json(name = "VP9") VP9("VP9"),
        @Json(name = "NONE") NONE("NONE"),
        @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN"),
    }

    /**
     * tokenType is required, so every parsed resource carries one of these two constants.
     */
    enum class TokenType(private val value: String) {
        @Json(name = "AKAMAI") AKAMAI("AKAMAI"),
        @Json(name = "NONE") NONE("NONE"),
    }
}
