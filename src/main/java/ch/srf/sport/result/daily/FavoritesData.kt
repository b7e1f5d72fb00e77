/*
 * Bundles favorite sports with their contests, every favorite sport, and the events of favorite
 * sports into one value.
 */
package ch.srf.sport.result.daily

import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportWithContests
import ch.srf.sport.model.SportWithEvents

data class FavoritesData(
    val favoriteSportWithContestsList: List<SportWithContests>,
    val allFavoriteSports: List<Sport>,
    val favoriteEvents: List<SportWithEvents>,
)
