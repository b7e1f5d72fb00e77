/*
 * Turns the game updates push flag on or off and copies the sport push flag and per-club settings
 * over unchanged.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun setGameUpdatesPushTransform(
    sportUserPreferences: SportUserPreferences,
    enabled: Boolean
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setPushSettings(
        sportUserPreferences.pushSettings
            .toBuilder()
            .setGameUpdatesPushEnabled(enabled)
            .build()
    )
    .build()
