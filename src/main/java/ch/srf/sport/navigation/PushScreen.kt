package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push screen object.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.PushScreen")
data object PushScreen
