/*
 * Returns the preferences with the favorite contest list emptied and all other fields unchanged.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun clearFavoriteContestsTransform(
    sportUserPreferences: SportUserPreferences
): SportUserPreferences = sportUserPreferences.toBuilder()
    .clearFavoriteContest()
    .build()
