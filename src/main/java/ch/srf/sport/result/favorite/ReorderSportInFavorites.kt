/*
 * Moves all favourite contests of one sport as a block next to another sport. It reads the
 * favourites once, removes the moving sport's contests, finds where to insert them and writes the
 * whole list back.
 */
package ch.srf.sport.result.favorite

import ch.srf.sport.model.SportKey
import ch.srf.sport.preferences.SportUserPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

public class ReorderSportInFavorites @Inject constructor(val userPreferencesRepository: SportUserPreferencesRepository) {

    public suspend operator fun invoke(sportKey1: SportKey, sportKey2: SportKey): Unit {
        val favoriteContests = userPreferencesRepository.favoriteContests.first()

        val mutableFavoriteContests = favoriteContests.toMutableList()

        val movingFavoriteContests = mutableFavoriteContests.filter { it.sportKey == sportKey1 }

        mutableFavoriteContests.removeAll(movingFavoriteContests)

        // The sport order comes from the list before removal, which fixes the direction. For
        // example, with A,A,B,C and moving C to B, C's index 2 is greater than B's index 1, so C
        // is inserted at index 2, giving A,A,C,B.
        val sportKeys = favoriteContests.map { it.sportKey }.distinct()

        val indexOfItem1 = sportKeys.indexOf(sportKey1)
        val indexOfItem2 = sportKeys.indexOf(sportKey2)
        // Moving up: insert before the target sport's first contest; moving down: after its last one
        val insertIndex =
            if (indexOfItem1 > indexOfItem2) {
                mutableFavoriteContests.indexOfFirst { it.sportKey == sportKey2 }
            } else {
                mutableFavoriteContests.indexOfLast { it.sportKey == sportKey2 } + 1
            }
        // This is reached only when sportKey1 has contests and sportKey2 has none; nothing is
        // saved then.
        if (insertIndex == -1) return

        mutableFavoriteContests.addAll(insertIndex, movingFavoriteContests)

        userPreferencesRepository.replaceFavoriteContests(mutableFavoriteContests)
    }
}
