/*
 * Adds one to the stored count of results visits since the last dismissal, which a dismissed
 * suggestion needs to reach eight to reappear.
 */
package ch.srf.sport.result.favorite.suggestion

import ch.srf.sport.preferences.UserPreferencesRepository

import javax.inject.Inject

class IncreaseResultsVisitedCounter @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    suspend operator fun invoke() {
        userPreferencesRepository.increaseNumberOfResultsVisitsSinceLastDismissal()
    }
}
