/*
 * Sets the favorites suggestion's dismissal count to a fixed 3, whatever it was before, and leaves
 * the visit count unchanged.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun setNumberOfDismissalsForFavoritesSuggestionTransform(
    sportUserPreferences: SportUserPreferences
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setFavoritesSuggestion(
        sportUserPreferences.favoritesSuggestion
            .toBuilder()
            .setNumberOfDismissals(3)
            .build()
    )
    .build()
