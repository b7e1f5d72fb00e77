/*
 * Models one sports event decoded from JSON by Moshi, as returned by the event item API, with its
 * competitors, scores, timing and state.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails on JSON lacking a non-null field such as id, state or sport,
 * while missing nullable fields decode to null.
 */
@JsonClass(generateAdapter = true)
data class EventItem(
    val competitor1: Competitor?,
    val competitor2: Competitor?,
    val contestInfo: ContestInfo?,
    val dateTimeInfo: DateTimeInfo,
    val displayTitle: String?,
    val eventItemOrder: Int?,
    val gender: String?,
    val id: Int,
    val pushLiveData: Boolean,
    val scores: Scores?,
    val sport: Sport,
    val state: String,
    val stateDetail: String?,
    val type: String,
    val firstLeg: String?,
    val winner: Competitor?,
    val videoUrn: String?,
    val stadium: String?
)
