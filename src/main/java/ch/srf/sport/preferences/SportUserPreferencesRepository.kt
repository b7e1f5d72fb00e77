package ch.srf.sport.preferences

import androidx.datastore.core.DataStore

import ch.srf.android.di.ApplicationScope
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.legacy.model.PersistentSettingsStore
import ch.srf.sport.model.ClubId
import ch.srf.sport.model.ContestId
import ch.srf.sport.model.SportKey
import ch.srf.sport.preferences.proto.gen.GameUpdates
import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.push.GameUpdate
import ch.srf.sport.push.GameUpdateSetting
import ch.srf.sport.result.favorite.FavoriteContest

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.messaging.Store
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SportUserPreferencesRepository @Inject constructor(
    val preferencesDataStore: DataStore<SportUserPreferences>,
    @ApplicationScope appScope: CoroutineScope,
    legacyPreferencesRepository: LegacyPreferencesRepository
) : UserPreferencesRepository {
    init {
        val sharedPreferences = (legacyPreferencesRepository as Store).store

        if (!sharedPreferences.getBoolean("pushMigrated", false)) {
            val settingsMap = sharedPreferences.getString("settingsStore_ch.srf.sport.settings.PUSH_boolean", "")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    Gson().fromJson<List<PersistentSettingsStore>>(
                        it,
                        object : TypeToken<List<PersistentSettingsStore>>() {}.type
                    ).firstOrNull { it.name == "ch.srf.sport.settings.PUSH" }?.settings
                }

            val sportPushEnabled =
                settingsMap?.firstOrNull { it.first == "sport" }?.second?.toBoolean() ?: false
            val gameUpdatesPushEnabled =
                settingsMap?.firstOrNull { it.first == "results" }?.second?.toBoolean()
                    ?: false

            val gameUpdatesSettings = settingsMap?.filter {
                it.first != "sport" && it.first != "results"
            }

            Firebase.crashlytics.log("PushSettingsMigration game updates: $gameUpdatesSettings")

            val gameUpdatesSettingsConverted = if (gameUpdatesSettings != null) {
                val ignoredSettings = mutableListOf<Pair<*, *>>()
                val parsedGameUpdateSettings =
                    gameUpdatesSettings.groupBy {
                        val sportKeyClubIdString =
                            it.first.substringAfter('_').substringBefore('_')
                        sportKeyClubIdString
                    }.mapNotNull { (_, updates) ->
                        // Only keys made of sport key, club id and update type can be migrated
                        if (updates.first().first.split('_').size != 3) {
                            ignoredSettings.add(updates.first())
                            return@mapNotNull null
                        }
                        val (sportKey, clubId) = updates.first().first.split('_')
                        GameUpdate(
                            sportKey = SportKey(sportKey),
                            clubId = clubId,
                            settings = updates.map {
                                GameUpdateSetting(
                                    it.first.substringAfterLast('_'),
                                    null,
                                    it.second.toBoolean()
                                )
                            }
                        )
                    }

                Firebase.crashlytics.log("PushSettingsMigration ignored settings: ${ignoredSettings.joinToString("\n")}")

                parsedGameUpdateSettings
            } else {
                emptyList()
            }

            appScope.launch {
                preferencesDataStore.updateData { sportUserPreferences ->
                    sportUserPreferences.toBuilder().setPushSettings(
                        sportUserPreferences.pushSettings.toBuilder().setSportPushEnabled(
                            sportPushEnabled
                        ).setGameUpdatesPushEnabled(gameUpdatesPushEnabled)
                            .clearGameUpdatesSettings()
                            .addAllGameUpdatesSettings(gameUpdatesSettingsConverted.map { gameUpdate ->
                                GameUpdates.newBuilder().setSportKey(gameUpdate.sportKey.key)
                                    .setClubId(gameUpdate.clubId)
                                    .addAllGameUpdateType(gameUpdate.settings.map { setting ->
                                        ch.srf.sport.preferences.proto.gen.GameUpdate.newBuilder()
                                            .setKey(setting.key).setSelected(setting.selected)
                                            .build()
                                    }).build()
                            }).build()
                    ).build()
                }
            }

            sharedPreferences.edit().putBoolean("pushMigrated", true).apply()
        }
    }

    val playerDebugView = preferencesDataStore.data.map { it.devSettings.playerDebugView }
    val mockData = preferencesDataStore.data.map { it.devSettings.mockData }
    val numberOfDismissalsForFavoritesSuggestion =
        preferencesDataStore.data.map { it.favoritesSuggestion.numberOfDismissals }
    val numberOfResultsVisitsSinceLastDismissal =
        preferencesDataStore.data.map { it.favoritesSuggestion.numberOfVisitsSinceLastDismissal }
    val fullyReadArticleCount =
        preferencesDataStore.data.map { it.inAppRatingMetrics.fullyReadArticleCount }
    val favoriteContests
        get() = preferencesDataStore.data.map {
            it.favoriteContestList.map {
                FavoriteContest(
                    clubId = ClubId(it.clubId),
                    contestId = ContestId(it.contestId),
                    sportKey = SportKey(key = it.sportKey.key),
                    isSuspended = it.isSuspended
                )
            }
        }
    val pushSettings
        get() = preferencesDataStore.data.map {
            it.pushSettings.let {
                PushSettings(
                    sportUpdates = it.sportPushEnabled,
                    gameUpdates = it.gameUpdatesPushEnabled,
                    gameUpdatesSettings = it.gameUpdatesSettingsList.map {
                        GameUpdate(
                            sportKey = SportKey(it.sportKey),
                            clubId = it.clubId,
                            settings = it.gameUpdateTypeList.map {
                                GameUpdateSetting(
                                    it.key,
                                    null,
                                    it.selected
                                )
                            }
                        )
                    }
                )
            }
        }
}
