/*
 * Exposes whether to show the favorites suggestion as a flow. Combine waits until all three
 * preference flows have emitted, then recomputes on each later change.
 */
package ch.srf.sport.result.favorite.suggestion

import ch.srf.sport.preferences.UserPreferencesRepository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ShowFavoritesSuggestion @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    operator fun invoke(): Flow<Boolean> = combine(
        userPreferencesRepository.favoriteContests,
        userPreferencesRepository.numberOfDismissalsForFavoritesSuggestion,
        userPreferencesRepository.numberOfResultsVisitsSinceLastDismissal,
    ) { favorites, numberOfDismissals, visitsSinceLastDismissal ->
        isFavoritesSuggestionVisible(favorites.map { it.toString() }, numberOfDismissals, visitsSinceLastDismissal)
    }
}
