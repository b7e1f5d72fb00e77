/*
 * Stores the selected game update types for one pair of sport key and club id inside the push
 * settings. A matching entry has its types replaced where it stands; without a match, a new entry
 * is appended at the end.
 */
package ch.srf.sport.preferences

import ch.srf.sport.preferences.proto.gen.GameUpdates
import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.preferences.proto.gen.GameUpdate
import ch.srf.sport.push.GameUpdateSetting

internal fun saveGameUpdateSettingsTransform(
    sportUserPreferences: SportUserPreferences,
    newSettings: List<GameUpdateSetting>,
    sportKey: String,
    clubId: String
): SportUserPreferences {
    // Used only to decide whether a new entry has to be created.
    val existingUpdates =
        sportUserPreferences.pushSettings.gameUpdatesSettingsList.firstOrNull {
            it.sportKey == sportKey && it.clubId == clubId
        }

    val newUpdates = if (existingUpdates == null) {
        GameUpdates.newBuilder().setSportKey(sportKey).setClubId(clubId)
            .addAllGameUpdateType(newSettings.map { setting ->
                GameUpdate.newBuilder()
                    .setKey(setting.key).setSelected(setting.selected)
                    .build()
            }).build()
    } else {
        null
    }

    // Every entry matching both keys is rewritten, so duplicate entries for one pair all get the
    // same types.
    val newGameUpdateSettings =
        sportUserPreferences.pushSettings.gameUpdatesSettingsList.map {
            if (it.sportKey == sportKey && it.clubId == clubId) {
                it.toBuilder().clearGameUpdateType().addAllGameUpdateType(newSettings.map { setting ->
                    GameUpdate.newBuilder()
                        .setKey(setting.key).setSelected(setting.selected)
                        .build()
                }).build()
            } else {
                it
            }
        }

    // Example: with entries [X, Y] and Y matching, the result is [X, Y'], while with no match it
    // is [X, Y, new].
    return sportUserPreferences.toBuilder().setPushSettings(
        sportUserPreferences.pushSettings.toBuilder()
            .clearGameUpdatesSettings()
            .addAllGameUpdatesSettings(newGameUpdateSettings + listOfNotNull(newUpdates))
            .build()
    ).build()
}
