/*
 * Describes one show as it arrives in JSON, and Moshi generates its adapter at compile time, so
 * parsing goes through that adapter instead of reflection. The six leading properties have a
 * non-null type and no default, so the generated adapter rejects a document where any of them is
 * missing or null. Every other property defaults to null, so an absent key leaves it null. The
 * nested enums convert the vendor, transmission and video quality strings, and nested lists and
 * objects are parsed by the adapters of their own types.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Base model for one show
 */
@JsonClass(generateAdapter = true)
data class ILShow(
    @Json(name = "id") val id: String,
    @Json(name = "vendor") val vendor: Vendor,
    @Json(name = "transmission") val transmission: Transmission,
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "imageTitle") val imageTitle: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "bannerImageUrl") val bannerImageUrl: String? = null,
    @Json(name = "posterImageUrl") val posterImageUrl: String? = null,
    @Json(name = "posterImageIsFallbackUrl") val posterImageIsFallbackUrl: Boolean? = null,
    @Json(name = "podcastImageUrl") val podcastImageUrl: String? = null,
    @Json(name = "podcastImageIsFallbackUrl") val podcastImageIsFallbackUrl: Boolean? = null,
    @Json(name = "homepageUrl") val homepageUrl: String? = null,
    @Json(name = "podcastSubscriptionUrl") val podcastSubscriptionUrl: String? = null,
    @Json(name = "podcastFeedSdUrl") val podcastFeedSdUrl: String? = null,
    @Json(name = "podcastFeedHdUrl") val podcastFeedHdUrl: String? = null,
    @Json(name = "podcastDeezerUrl") val podcastDeezerUrl: String? = null,
    @Json(name = "podcastSpotifyUrl") val podcastSpotifyUrl: String? = null,
    @Json(name = "timeTableUrl") val timeTableUrl: String? = null,
    @Json(name = "links") val links: List<ILLink>? = null,
    @Json(name = "primaryChannelId") val primaryChannelId: String? = null,
    @Json(name = "viewedMedias") val viewedMedias: Int? = null,
    @Json(name = "numberOfEpisodes") val numberOfEpisodes: Int? = null,
    @Json(name = "availableAudioLanguageList") val availableAudioLanguageList: List<ILLanguage>? = null,
    @Json(name = "availableSubtitleLanguageList") val availableSubtitleLanguageList: List<ILLanguage>? = null,
    @Json(name = "availableVideoQualityList") val availableVideoQualityList: List<AvailableVideoQualityList>? = null,
    @Json(name = "audioDescriptionAvailable") val audioDescriptionAvailable: Boolean? = null,
    @Json(name = "subtitlesAvailable") val subtitlesAvailable: Boolean? = null,
    @Json(name = "multiAudioLanguagesAvailable") val multiAudioLanguagesAvailable: Boolean? = null,
    @Json(name = "topicList") val topicList: List<ILTopic>? = null,
    @Json(name = "broadcastInformation") val broadcastInformation: ILBroadcastInformation? = null,
    @Json(name = "allowIndexing") val allowIndexing: Boolean? = null,
    @Json(name = "nextScheduledBroadcast") val nextScheduledBroadcast: ILScheduledBroadcast? = null,
    @Json(name = "nextScheduledBroadcastList") val nextScheduledBroadcastList: List<ILProgram>? = null,
    @Json(name = "primaryChannelUrn") val primaryChannelUrn: String? = null
) {
    // Moshi matches each constant by its @Json name, which here equals the constant name. With
    // Moshi's default enum handling, a vendor string outside these six, such as a lowercase "srf",
    // makes the parse of the whole show fail.
    enum class Vendor(private val value: String) {
        @Json(name = "SRF") SRF("SRF"),
        @Json(name = "RTR") RTR("RTR"),
        @Json(name = "RTS") RTS("RTS"),
        @Json(name = "RSI") RSI("RSI"),
        @Json(name = "SWI") SWI("SWI"),
        @Json(name = "SSATR") SSATR("SSATR")
    }

    // Transmission is a required property, so an unknown or missing value here rejects the show
    // instead of leaving the property null.
    enum class Transmission(private val value: String) {
        @Json(name = "TV") TV("TV"),
        @Json(name = "RADIO") RADIO("RADIO"),
        @Json(name = "ONLINE") ONLINE("ONLINE")
    }

    // This enum is used as a list element. With default handling, one unknown quality string
    // inside availableVideoQualityList fails the parse, even though the list itself is optional.
    enum class AvailableVideoQualityList(private val value: String) {
        @Json(name = "SD") SD("SD"),
        @Json(name = "HD") HD("HD"),
        @Json(name = "HQ") HQ("HQ")
    }
}
