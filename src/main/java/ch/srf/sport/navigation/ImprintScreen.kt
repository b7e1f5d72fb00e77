package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Imprint screen object.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.ImprintScreen")
data object ImprintScreen
