/*
 * Removes contests from the stored favourites. Each contest is mapped to its sport-key and
 * contest-key pair, the form used for matching, and the whole list goes to the repository in one
 * call.
 */
package ch.srf.sport.result.favorite

import ch.srf.sport.model.Contest
import ch.srf.sport.preferences.UserPreferencesRepository

import javax.inject.Inject

class RemoveContestFromFavorites @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {

    suspend operator fun invoke(contests: List<Contest>) {
        val favoriteContests = contests.map { contest ->
            FavoriteContest(contest.sport.key, contest.key)
        }
        userPreferencesRepository.removeFavoriteContests(favoriteContests)
    }
}
