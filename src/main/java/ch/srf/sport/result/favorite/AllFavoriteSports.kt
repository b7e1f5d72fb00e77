package ch.srf.sport.result.favorite

import ch.srf.sport.GetSportsWithContests
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportTitle
import ch.srf.sport.model.SportWithContests
import ch.srf.sport.preferences.UserPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * Preference and data logic to get all sports relevant to a favorite
 */
class AllFavoriteSports @Inject constructor(
    private val getSportsWithContests: GetSportsWithContests,
    private val userPreferencesRepository: UserPreferencesRepository
) {
    // Falls back to an empty list when loading the sports fails
    private fun sportsWithContestsFlow(): Flow<List<SportWithContests>> = flow {
        try {
            emit(getSportsWithContests())
        } catch (_: Exception) {
            // Any exception from loading ends in a single empty list, so favorites then resolve to
            // placeholder sports without contests.
            emit(emptyList())
        }
    }

    /**
     * The sports that hold a favorite contest, in the order of the favorites; emits again when the
     * favorites change.
     */
    operator fun invoke(): Flow<List<Sport>> = combine(
        sportsWithContestsFlow(),
        userPreferencesRepository.favoriteContests,
    ) { sportsWithContests, favoriteContests ->
        favoriteSportsWithContests(sportsWithContests, favoriteContests).map { it.sport }
    }

    fun sportKeysInFavorites(
        sportsWithContests: List<SportWithContests>,
        favoriteContests: List<FavoriteContest>
    ): List<SportKey> {
        val sportKeys = sportsWithContests.map { it.sport.key }.distinct()
        val favoriteSportKeys = favoriteContests.map { it.sportKey }.distinct()
        // Keeps favorite order, removes duplicates and drops sports not loaded: favorites [a, b,
        // a] with loaded [b] give [b].
        return favoriteSportKeys.filter { it in sportKeys }
    }

    /**
     * Keeps only contests that are selected as favorites
     */
    fun favoriteSportsWithContests(
        allSportsWithContests: List<SportWithContests>,
        favoriteContests: List<FavoriteContest>
    ): List<SportWithContests> {
        val favoritesBySport = favoriteContests
            .groupBy { it.sportKey }
        // One entry per favorite sport, in order of its first favorite, even when that sport was
        // not loaded.
        return favoritesBySport.map { (sportKey, favorites) ->
            val baseSport = allSportsWithContests
                .firstOrNull { it.sport.key == sportKey }
                ?.sport
                ?: Sport(key = sportKey, title = SportTitle(""))
            // Map favorite contest keys to actual Contest objects, only if they exist
            val favoriteContestItems = favorites.mapNotNull { favorite ->
                allSportsWithContests
                    .firstOrNull { it.sport.key == sportKey }
                    ?.contests
                    ?.firstOrNull { it.key == favorite.contestKey }
            }
            // Contests follow favorite order, not loaded order; a repeated favorite contest key
            // yields that contest twice.
            SportWithContests(
                sport = baseSport,
                contests = favoriteContestItems
            )
        }
    }
}
