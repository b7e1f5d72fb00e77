/*
 * Drops every stored favorite equal to any given contest after toProto conversion and keeps the
 * rest in order: [A, B, C] minus [B] gives [A, C].
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.result.favorite.FavoriteContest

internal fun removeFavoriteContestsTransform(
    sportUserPreferences: SportUserPreferences,
    favoriteContests: ArrayList<FavoriteContest>
): SportUserPreferences {
    val currentFavorites = sportUserPreferences.favoriteContestList
    val newFavorites = sportUserPreferences.toBuilder().clearFavoriteContest().addAllFavoriteContest(
        currentFavorites.filter {
            // Given contests that are not stored are ignored, and every stored copy of a match is
            // removed.
            !favoriteContests.map { favoriteContest -> favoriteContest.toProto() }.contains(it)
        }
    ).build()
    return newFavorites
}
