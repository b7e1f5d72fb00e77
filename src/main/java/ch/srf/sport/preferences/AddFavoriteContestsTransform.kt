/*
 * Appends the given contests, each converted with toProto, after the stored favorites, keeping
 * existing ones and not checking for duplicates.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.result.favorite.FavoriteContest

internal fun addFavoriteContestsTransform(
    sportUserPreferences: SportUserPreferences,
    favoriteContests: ArrayList<FavoriteContest>
): SportUserPreferences = sportUserPreferences.toBuilder()
    .addAllFavoriteContest(favoriteContests.map { it.toProto() })
    .build()
