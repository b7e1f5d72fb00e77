package ch.srf.sport.result.favorite.suggestion

import ch.srf.sport.preferences.UserPreferencesRepository

import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Gets the preferences repository by injection. No behaviour is declared here.
 */
class IsLastFavoritesSuggestionDismissal @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    // The suggestion stops after the third dismissal, so the one shown after two is the last.
    suspend operator fun invoke(): Boolean =
        userPreferencesRepository.numberOfDismissalsForFavoritesSuggestion.first() == 2
}
