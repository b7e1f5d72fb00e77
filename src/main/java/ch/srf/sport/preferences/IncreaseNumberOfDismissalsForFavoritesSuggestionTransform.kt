/*
 * Adds one to the favorites suggestion's dismissal count and leaves its other fields, such as the
 * visits since last dismissal, as they were.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun increaseNumberOfDismissalsForFavoritesSuggestionTransform(
    sportUserPreferences: SportUserPreferences
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setFavoritesSuggestion(
        sportUserPreferences.favoritesSuggestion
            .toBuilder()
            .setNumberOfDismissals(sportUserPreferences.favoritesSuggestion.numberOfDismissals + 1)
            .build()
    )
    .build()
