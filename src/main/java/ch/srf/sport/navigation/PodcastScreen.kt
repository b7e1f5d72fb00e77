package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Podcast screen object.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.PodcastScreen")
data object PodcastScreen
