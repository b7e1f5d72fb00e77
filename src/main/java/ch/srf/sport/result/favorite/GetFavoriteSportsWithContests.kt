/*
 * Produces a flow of sports trimmed to the user's favourite contests. It combines one load of all
 * sports with contests, made per collection, with the stored favourites. A failed load emits an
 * empty list, so every result of that collection is empty. Each favourites emission filters again,
 * matching on sport key plus contest key, and drops sports left with no favourite contest.
 */
package ch.srf.sport.result.favorite

import ch.srf.sport.GetSportsWithContests
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.UserPreferencesRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class GetFavoriteSportsWithContests @Inject constructor(
    private val getSportsWithContests: GetSportsWithContests,
    private val userPreferencesRepository: UserPreferencesRepository,

    ) {
    operator fun invoke() = combine(
        flow {
            try {
                emit(getSportsWithContests())
            } catch (e: Exception) {
                emit(emptyList())
            }
        },
        (userPreferencesRepository as SportUserPreferencesRepository)
            .favoriteContests,
    ) { sportsWithContests, favoriteContests ->
        // keep only the favorite contests and drop sports without any
        sportsWithContests.mapNotNull { sportWithContests ->
            val contests = sportWithContests.contests.filter { contest ->
                FavoriteContest(contest.sport.key, contest.key) in favoriteContests
            }
            if (contests.isEmpty()) null else sportWithContests.copy(contests = contests)
        }
    }
}
