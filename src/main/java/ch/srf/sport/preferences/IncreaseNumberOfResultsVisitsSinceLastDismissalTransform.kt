/*
 * Adds one to the count of results visits since the last dismissal, held in the favorites
 * suggestion, and leaves the dismissal count untouched; 0 becomes 1.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun increaseNumberOfResultsVisitsSinceLastDismissalTransform(
    sportUserPreferences: SportUserPreferences
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setFavoritesSuggestion(
        sportUserPreferences.favoritesSuggestion
            .toBuilder()
            .setNumberOfVisitsSinceLastDismissal(sportUserPreferences.favoritesSuggestion.numberOfVisitsSinceLastDismissal + 1)
            .build()
    )
    .build()
