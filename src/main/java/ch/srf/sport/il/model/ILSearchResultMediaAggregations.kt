/*
 * Holds the aggregation buckets of a media search result as nine optional properties, eight of
 * them lists and one a single published-date value; each defaults to null, so a JSON object may
 * omit any of them.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi's code generator to produce the ILSearchResultMediaAggregationsJsonAdapter that reads
 * and writes this class.
 */
@JsonClass(generateAdapter = true)
data class ILSearchResultMediaAggregations(

    @Json(name = "mediaTypeList")
    val mediaTypeList: List<ILMediaType>? = null,

    @Json(name = "subtitlesAvailableList")
    val subtitlesAvailableList: List<ILSubtitlesAvailable>? = null,

    @Json(name = "downloadAvailableList")
    val downloadAvailableList: List<ILDownloadAvailable>? = null,

    @Json(name = "playableAbroadList")
    val playableAbroadList: List<ILPlayableAbroad>? = null,

    @Json(name = "qualityList")
    val qualityList: List<ILQuality>? = null,

    @Json(name = "topicList")
    val topicList: List<ILTopic1>? = null,

    @Json(name = "showList")
    val showList: List<ILShow2>? = null,

    @Json(name = "durationListInMinutes")
    val durationListInMinutes: List<ILDurationInMinutes>? = null,

    @Json(name = "publishedDate")
    val publishedDate: ILPublishedDate? = null

)
