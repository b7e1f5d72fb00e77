package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass

/**
 * Contest season identifier object.
 *
 * @property id The unique identifier of the contest season.
 * @property key The key for the contest season.
 * @property name The name of the contest season.
 * @property season The season identifier.
 * @property ignoreLiveTodayTitle Flag to ignore live today title.
 */
@JsonClass(generateAdapter = true)
data class ContestSeason(
    val id: String,
    val key: String,
    val name: String,
    val season: String,
    val ignoreLiveTodayTitle: Boolean = false

)
