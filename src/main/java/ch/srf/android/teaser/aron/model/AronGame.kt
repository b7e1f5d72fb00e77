/*
 * Describes one game as parsed from JSON by a Moshi-generated adapter, with each property read
 * from the JSON key of the same name. The fourteen properties without defaults must be present and
 * non-null, or parsing fails with a JsonDataException. The trailing properties are optional. The
 * startTime and endTime fields need an OffsetDateTime adapter registered on the Moshi instance.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * A missing optional key takes its default: an empty list, false, or -1 for winnerIndex. An
 * explicit JSON null stays null instead, so readers must handle both null and the default.
 */
@JsonClass(generateAdapter = true)
data class AronGame(
    @Json(name = "type")
    val type: AronGameType,
    @Json(name = "state")
    val state: AronGameState,
    @Json(name = "startTime")
    val startTime: OffsetDateTime,
    @Json(name = "endTime")
    val endTime: OffsetDateTime,
    @Json(name = "todayStartTime")
    val todayStartTime: String,
    @Json(name = "sport")
    val sport: AronSport,
    @Json(name = "competitionInfo")
    val competitionInfo: AronCompetitionInfo,
    @Json(name = "hasLivestream")
    val hasLivestream: Boolean,
    @Json(name = "stateDetail")
    val stateDetail: String,
    @Json(name = "sportDisplayName")
    val sportDisplayName: String,
    @Json(name = "competitionDisplayName")
    val competitionDisplayName: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "tableHeading")
    val tableHeading: String,
    @Json(name = "columnHeadings")
    val columnHeadings: List<String>,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "lead")
    val lead: String? = null,
    @Json(name = "competitors")
    val competitors: List<AronCompetitor>? = ArrayList(),
    @Json(name = "scoreSets")
    val scoreSets: List<AronScoreSet>? = ArrayList(),
    @Json(name = "winnerIndex")
    val winnerIndex: Int? = -1,
    @Json(name = "times")
    val times: List<AronTime>? = ArrayList(),
    @Json(name = "isCancelled")
    val isCancelled: Boolean? = false,
    @Json(name = "isPostponed")
    val isPostponed: Boolean? = false,
    @Json(name = "isAfterOvertime")
    val isAfterOvertime: Boolean? = false,
    @Json(name = "isAfterPenalty")
    val isAfterPenalty: Boolean? = false,
    @Json(name = "isQualifying")
    val isQualifying: Boolean? = false
)
