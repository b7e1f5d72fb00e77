package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An encoded route must carry competitorId, since it has no default.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.TeamScreen")
data class TeamScreen(val competitorId: Int)
