/*
 * Sets the visits since last dismissal in the favorites suggestion back to zero and keeps the
 * dismissal count as it was.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun resetResultsVisitsSinceLastDismissalTransform(
    sportUserPreferences: SportUserPreferences
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setFavoritesSuggestion(
        sportUserPreferences.favoritesSuggestion
            .toBuilder()
            .setNumberOfVisitsSinceLastDismissal(0)
            .build()
    )
    .build()
