package ch.srf.sport.preferences

import ch.srf.sport.model.SportKey
import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.result.favorite.FavoriteContest

internal fun addFavoriteContestsTransform(
    sportUserPreferences: SportUserPreferences,
    favoriteContests: ArrayList<FavoriteContest>
): SportUserPreferences = sportUserPreferences.toBuilder()
    .addAllFavoriteContest(favoriteContests.map {
        ch.srf.sport.preferences.proto.gen.FavoriteContest.newBuilder()
            .setContestId(it.contestId.id).setClubId(it.clubId.id).setSportKey(
                SportKey.newBuilder().setKey(it.sportKey.key).build()
            ).setIsSuspended(it.isSuspended).build()
    })
    .build()
