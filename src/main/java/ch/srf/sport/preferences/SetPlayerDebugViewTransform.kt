/*
 * Writes the player debug view flag into the dev settings and keeps the other dev settings and
 * every other section unchanged.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun setPlayerDebugViewTransform(
    sportUserPreferences: SportUserPreferences,
    newValue: Boolean
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setDevSettings(
        sportUserPreferences.devSettings
            .toBuilder()
            .setPlayerDebugView(newValue)
            .build()
    )
    .build()
