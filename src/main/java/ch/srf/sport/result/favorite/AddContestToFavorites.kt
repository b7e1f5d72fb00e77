/*
 * Stores each given contest as a favorite, keyed by its sport key and contest key, and then
 * disables the favorites suggestion; the suggestion is switched off only after the repository call
 * returns.
 */
package ch.srf.sport.result.favorite

import ch.srf.sport.model.Contest
import ch.srf.sport.preferences.UserPreferencesRepository
import ch.srf.sport.result.favorite.suggestion.DisableFavoritesSuggestion

import javax.inject.Inject

class AddContestToFavorites @Inject constructor(
   private val userPreferencesRepository: UserPreferencesRepository,
   private val disableFavoritesSuggestion: DisableFavoritesSuggestion
) {

    suspend operator fun invoke(contests: List<Contest>) {
        userPreferencesRepository.addFavoriteContests(contests.map { FavoriteContest(it.sport.key, it.key) })

        disableFavoritesSuggestion()
    }
}
