/*
 * Records one dismissal of the favorites suggestion by resetting the results-visit counter, then
 * raising the dismissal count, so the visibility rule's eight-visit wait restarts.
 */
package ch.srf.sport.result.favorite.suggestion

import ch.srf.sport.preferences.UserPreferencesRepository

import javax.inject.Inject

class DismissFavoritesSuggestion @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {

    suspend operator fun invoke() {
        userPreferencesRepository.resetResultsVisitsSinceLastDismissal()
        userPreferencesRepository.increaseNumberOfDismissalsForFavoritesSuggestion()
    }
}
