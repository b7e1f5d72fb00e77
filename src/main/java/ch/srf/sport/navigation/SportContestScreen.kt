package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required; a missing navLevels decodes as an empty list.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.SportContestScreen")
data class SportContestScreen(
    val sportKey: String,
    val contestKey: String,
    val navLevels: List<String> = emptyList()
)
