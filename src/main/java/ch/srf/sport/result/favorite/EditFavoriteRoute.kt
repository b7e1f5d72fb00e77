/*
 * Holds two serializable route types; the edit route carries an optional selected sport.
 */
package ch.srf.sport.result.favorite

import kotlinx.serialization.Serializable

object EditFavoriteRoute {
    @Serializable
    data class EditScreen(val selectedSport: String? = null)

    @Serializable
    data object SortScreen
}
