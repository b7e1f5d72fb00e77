/*
 * Turns the sport push flag on or off and copies the game updates flag and per-club settings over
 * unchanged.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun setSportPushTransform(
    sportUserPreferences: SportUserPreferences,
    enabled: Boolean
): SportUserPreferences = sportUserPreferences.toBuilder()
    .setPushSettings(
        sportUserPreferences.pushSettings
            .toBuilder()
            .setSportPushEnabled(enabled)
            .build()
    )
    .build()
