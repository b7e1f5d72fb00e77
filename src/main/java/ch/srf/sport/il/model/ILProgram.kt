/*
 * Holds one timed program entry as Moshi decodes it from JSON. The title, start time and end time
 * are required. Every other field is nullable with a null default, so its key may be missing from
 * the input. Nested lists of credits, headlines and sub-programs are decoded through their own
 * adapters, and sub-programs reuse this type recursively. Youth protection accepts only the two
 * strings named in the enum.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter = true, Moshi's code generation builds the adapter at compile time. A
 * missing or null title, startTime or endTime makes decoding throw, while missing optional keys
 * fall back to their null defaults. The Moshi instance also needs an adapter registered for
 * OffsetDateTime, since Moshi ships none.
 */
@JsonClass(generateAdapter = true)
data class ILProgram(
    @Json(name = "title") val title: String,
    @Json(name = "startTime") val startTime: OffsetDateTime,
    @Json(name = "endTime") val endTime: OffsetDateTime,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "imageIsFallbackUrl") val imageIsFallbackUrl: Boolean? = null,
    @Json(name = "imageTitle") val imageTitle: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "show") val show: ILShow? = null,
    @Json(name = "programTitle") val programTitle: String? = null,
    @Json(name = "programUrl") val programUrl: String? = null,
    @Json(name = "episodeTitle") val episodeTitle: String? = null,
    @Json(name = "episodeUrl") val episodeUrl: String? = null,
    @Json(name = "episodeImageTitle") val episodeImageTitle: String? = null,
    @Json(name = "episodeImageUrl") val episodeImageUrl: String? = null,
    @Json(name = "mediaUrn") val mediaUrn: String? = null,
    @Json(name = "genre") val genre: String? = null,
    @Json(name = "seasonNumber") val seasonNumber: Int? = null,
    @Json(name = "episodeNumber") val episodeNumber: Int? = null,
    @Json(name = "episodesTotal") val episodesTotal: Int? = null,
    @Json(name = "productionYear") val productionYear: Int? = null,
    @Json(name = "productionCountry") val productionCountry: String? = null,
    @Json(name = "youthProtectionColor") val youthProtectionColor: YouthProtectionColor? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "blockTitle") val blockTitle: String? = null,
    @Json(name = "originalTitle") val originalTitle: String? = null,
    @Json(name = "creditList") val creditList: List<ILCredit>? = null,
    @Json(name = "subProgramList") val subProgramList: List<ILProgram>? = null,
    @Json(name = "subtitlesAvailable") val subtitlesAvailable: Boolean? = null,
    @Json(name = "isLive") val isLive: Boolean? = null,
    @Json(name = "hasTwoLanguages") val hasTwoLanguages: Boolean? = null,
    @Json(name = "hasSignLanguage") val hasSignLanguage: Boolean? = null,
    @Json(name = "hasVisualDescription") val hasVisualDescription: Boolean? = null,
    @Json(name = "isFollowUp") val isFollowUp: Boolean? = null,
    @Json(name = "isDolbyDigital") val isDolbyDigital: Boolean? = null,
    @Json(name = "isRepetition") val isRepetition: Boolean? = null,
    @Json(name = "repetitionDescription") val repetitionDescription: String? = null,
    @Json(name = "broadcastInfo") val broadcastInfo: String? = null,
    @Json(name = "channelTitle") val channelTitle: String? = null,
    @Json(name = "channelUrn") val channelUrn: String? = null,
    @Json(name = "headlineList") val headlineList: List<ILHeadline>? = null,
) {

    // Moshi decodes this enum by the @Json names below. With its standard enum adapter, any string
    // other than these two makes decoding fail rather than give null.
    enum class YouthProtectionColor(private val value: String) {
        /**
         * Matches the JSON string exactly, including case.
         */
        @Json(name = "YELLOW")
        YELLOW("YELLOW"),

        @Json(name = "RED")
        RED("RED")
    }

}
