package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single instance with no arguments whose encoded name stays fixed if the class moves.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.VideoScreen")
data object VideoScreen
