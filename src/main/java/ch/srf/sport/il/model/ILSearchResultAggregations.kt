/*
 * Holds the optional aggregation lists of a search result, each one null when its key is absent,
 * and is read and written through its Moshi adapter.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class ILSearchResultAggregations(
    @Json(name = "mediaTypeList")
    val mediaTypeList: List<ILMediaType1>? = null,
    @Json(name = "subtitlesAvailableList")
    val subtitlesAvailableList: List<ILSubtitlesAvailable1>? = null,
    @Json(name = "downloadAvailableList")
    val downloadAvailableList: List<ILDownloadAvailable1>? = null,
    @Json(name = "playableAbroadList")
    val playableAbroadList: List<ILPlayableAbroad1>? = null,
    @Json(name = "qualityList")
    val qualityList: List<ILQuality1>? = null,
    @Json(name = "topicList")
    val topicList: List<ILTopic2>? = null,
    @Json(name = "showList")
    val showList: List<ILShow3>? = null,
    @Json(name = "durationListInMinutes")
    val durationListInMinutes: List<ILDurationInMinutes1>? = null,
    @Json(name = "dateList")
    val dateList: List<LocalDate>? = null
)
