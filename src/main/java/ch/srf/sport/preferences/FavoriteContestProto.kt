/*
 * Converts a result favorite contest into its generated protobuf message, copying the raw sport
 * and contest key values.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.FavoriteContest
import ch.srf.sport.result.favorite.FavoriteContest as ResultFavoriteContest

internal fun ResultFavoriteContest.toProto(): FavoriteContest =
    FavoriteContest.newBuilder()
        .setSportKey(sportKey.value)
        .setContestKey(contestKey.value)
        .build()
