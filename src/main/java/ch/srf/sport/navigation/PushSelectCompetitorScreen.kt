package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push select competitor screen.
 *
 * @param pushContestKey The key of the push contest
 * @param contestName The name of the contest
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.PushSelectCompetitorScreen")
data class PushSelectCompetitorScreen(
    val pushContestKey: String,
    val contestName: String,
)
