/*
 * Describes one media composition read from JSON. The chapter URN and chapter list are required.
 * The seven other members are optional and default to null when their key is absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi looks up ILMediaCompositionJsonAdapter by name for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class ILMediaComposition(
            @Json(name = "chapterUrn") val chapterUrn: String,
            @Json(name = "chapterList") val chapterList: List<ILChapter>,
            @Json(name = "segmentUrn") val segmentUrn: String? = null,
            @Json(name = "episode") val episode: ILEpisode? = null,
            @Json(name = "show") val show: ILShow? = null,
            @Json(name = "channel") val channel: ILChannel? = null,
            @Json(name = "topicList") val topicList: List<ILTopic>? = null,
            @Json(name = "analyticsData") val analyticsData: ILAnalyticsData? = null,
            @Json(name = "analyticsMetadata") val analyticsMetadata: ILAnalyticsMetadata? = null
)
