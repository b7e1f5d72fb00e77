package ch.srf.sport.navigation

import kotlinx.serialization.Serializable

/**
 * This fieldless data object prints its plain name from toString.
 */
@Serializable data object ShowsScreen
