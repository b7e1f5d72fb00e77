package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push game updates screen.
 *
 * @param sportKey The key of the sport
 * @param competitorId The ID of the competitor
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.PushGameUpdatesScreen")
data class PushGameUpdatesScreen(
    val sportKey: String,
    val competitorId: String,
)
