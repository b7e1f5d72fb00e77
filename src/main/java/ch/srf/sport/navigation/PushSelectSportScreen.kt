package ch.srf.sport.navigation

import kotlinx.serialization.Serializable

/**
 * A data object has no fields and exactly one shared instance.
 */
@Serializable data object PushSelectSportScreen
