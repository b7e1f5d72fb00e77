/*
 * Removes every game update entry whose club id equals id, whatever its sport key, and keeps the
 * rest in their order.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

internal fun deleteGameUpdateTransform(
    sportUserPreferences: SportUserPreferences,
    id: String
): SportUserPreferences {
    // The kept entries come from a second builder of the untouched push settings, so clearing the
    // first builder does not empty the source list.
    return sportUserPreferences.toBuilder().setPushSettings(
        sportUserPreferences.pushSettings.toBuilder().clearGameUpdatesSettings()
            .addAllGameUpdatesSettings(
                sportUserPreferences.pushSettings.toBuilder().gameUpdatesSettingsList.filter { it.clubId != id }
            ).build()
    ).build()
}
