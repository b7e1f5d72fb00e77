/*
 * Holds one live player channel's settings for Moshi JSON: four required strings (channelId,
 * channelName, livestreamTitle, programUrl) and thirteen optional strings for descriptions,
 * contact details and social links, each defaulting to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILLivePlayerConfig(
    @Json(name = "channelId") val channelId: String,
    @Json(name = "channelName") val channelName: String,
    @Json(name = "livestreamTitle") val livestreamTitle: String,
    @Json(name = "programUrl") val programUrl: String,
    @Json(name = "channelDescription") val channelDescription: String? = null,
    @Json(name = "livestreamDesc") val livestreamDesc: String? = null,
    @Json(name = "contactUrl") val contactUrl: String? = null,
    @Json(name = "webcamUrl") val webcamUrl: String? = null,
    @Json(name = "livestreamUrn") val livestreamUrn: String? = null,
    @Json(name = "newsId") val newsId: String? = null,
    @Json(name = "channelUrl") val channelUrl: String? = null,
    @Json(name = "studioEMailAddress") val studioEMailAddress: String? = null,
    @Json(name = "studioPhoneNumber") val studioPhoneNumber: String? = null,
    @Json(name = "studioWhatsappNumber") val studioWhatsappNumber: String? = null,
    @Json(name = "facebookUrl") val facebookUrl: String? = null,
    @Json(name = "instagramUrl") val instagramUrl: String? = null,
    @Json(name = "youtubeUrl") val youtubeUrl: String? = null
)
