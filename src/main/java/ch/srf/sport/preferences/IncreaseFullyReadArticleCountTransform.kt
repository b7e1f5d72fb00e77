/*
 * Adds one to the fully read article count, read from the input, and keeps the other rating
 * metrics unchanged; for example, 4 becomes 5.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun increaseFullyReadArticleCountTransform(
    sportUserPreferences: SportUserPreferences
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setInAppRatingMetrics(
        sportUserPreferences.inAppRatingMetrics
            .toBuilder()
            .setFullyReadArticleCount(
                sportUserPreferences.inAppRatingMetrics.fullyReadArticleCount + 1
            )
            .build()
    )
    .build()
