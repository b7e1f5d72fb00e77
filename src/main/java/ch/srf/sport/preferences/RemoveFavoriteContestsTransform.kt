package ch.srf.sport.preferences

import ch.srf.sport.model.SportKey
import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.result.favorite.FavoriteContest

internal fun removeFavoriteContestsTransform(
    sportUserPreferences: SportUserPreferences,
    favoriteContests: ArrayList<FavoriteContest>
): SportUserPreferences {
    val currentFavorites = sportUserPreferences.favoriteContestList
    val newFavorites = sportUserPreferences.toBuilder().clearFavoriteContest().addAllFavoriteContest(
        currentFavorites.filter {
            !favoriteContests.map { favoriteContest ->
                ch.srf.sport.preferences.proto.gen.FavoriteContest.newBuilder()
                    .setContestId(favoriteContest.contestId.id).setClubId(favoriteContest.clubId.id).setSportKey(
                        SportKey.newBuilder().setKey(favoriteContest.sportKey.key).build()
                    ).setIsSuspended(favoriteContest.isSuspended).build()
            }.contains(it)
        }
    ).build()
    return newFavorites
}
