/*
 * Sets the fully read article count to zero and copies every other in-app rating metric through
 * toBuilder, so only that counter resets.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun clearFullyReadArticleCountTransform(
    sportUserPreferences: SportUserPreferences
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setInAppRatingMetrics(
        sportUserPreferences.inAppRatingMetrics
            .toBuilder()
            .setFullyReadArticleCount(0)
            .build()
    )
    .build()
