/*
 * Builds favorites data, keeping only sports whose key is visible.
 */
package ch.srf.sport.more.feedback

import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.result.daily.FavoritesData

fun favoritesData(
    favorites: List<Favorite>,
    visibleSportKeys: List<SportKey>,
    sportWithEvents: List<SportWithEvents>,
): FavoritesData {
    // Follows key order: keys [B, A] give B's entries, then A's; unlisted sports are dropped.
    val sportWithEventsByVisibleSport = visibleSportKeys.flatMap { key -> sportWithEvents.filter { it.sport.key == key } }
    return FavoritesData(
        sportWithEventsByVisibleSport,
        favorites,
        visibleSportKeys,
    )
}
