/*
 * Serves the user's sport preferences from a protobuf DataStore as flows and changes them through
 * this package's transform functions. Each setter hands one transform to updateData, which reads
 * the current preferences, applies the transform and stores the result in one step. On
 * construction, push settings are migrated once from the legacy shared preferences: a stored JSON
 * list is parsed, split into the sport and results flags and per-club update types, and written
 * into the DataStore. A flag in the shared preferences stops later constructions from repeating
 * this.
 */
package ch.srf.sport.preferences

import androidx.datastore.core.DataStore

import ch.srf.android.di.ApplicationScope
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.legacy.model.PersistentSettingsStore
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey
import ch.srf.sport.preferences.proto.gen.GameUpdates
import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.push.GameUpdate
import ch.srf.sport.push.GameUpdateSetting
import ch.srf.sport.push.PushSettings
import ch.srf.sport.result.favorite.FavoriteContest

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SportUserPreferencesRepository @Inject constructor(
    val preferencesDataStore: DataStore<SportUserPreferences>,
    @ApplicationScope appScope: CoroutineScope,
    legacyPreferencesRepository: LegacyPreferencesRepository
) : UserPreferencesRepository {
    /**
     * Runs before the flow properties below are initialised; reading and parsing happen
     * synchronously on the constructing thread, and only the DataStore write is launched.
     */
    init {
        val sharedPreferences = legacyPreferencesRepository.store

        // The migration runs only while the pushMigrated flag is absent or false.
        if (!sharedPreferences.getBoolean("pushMigrated", false)) {
            // An empty or missing string yields null, so no parse is tried and the migrated values
            // fall back to false or an empty list.
            val settingsMap = sharedPreferences.getString("settingsStore_ch.srf.sport.settings.PUSH_boolean", "")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // The JSON holds a list of stores, and only the one named for push settings
                    // supplies its settings, whose entries carry a key in first and a string value
                    // in second.
                    Gson().fromJson<List<PersistentSettingsStore>>(
                        it,
                        object : TypeToken<List<PersistentSettingsStore>>() {}.type
                    ).firstOrNull { it.name == "ch.srf.sport.settings.PUSH" }?.settings
                }

            // Absent keys default to false, and toBoolean yields true only for the text true, in
            // any letter case.
            val sportPushEnabled =
                settingsMap?.firstOrNull { it.first == "sport" }?.second?.toBoolean() ?: false
            val gameUpdatesPushEnabled =
                settingsMap?.firstOrNull { it.first == "results" }?.second?.toBoolean()
                    ?: false

            // All other entries are per-club update types; this stays null when there was no
            // settings data.
            val gameUpdatesSettings = settingsMap?.filter {
                it.first != "sport" && it.first != "results"
            }

            Firebase.crashlytics.log("PushSettingsMigration game updates: $gameUpdatesSettings")

            val gameUpdatesSettingsConverted = if (gameUpdatesSettings != null) {
                val ignoredSettings = mutableListOf<Pair<*, *>>()
                // Keys are grouped by the segment between the first and second underscore, so
                // sport_42_goal falls into group 42, and a key with no underscore groups under its
                // whole text.
                val parsedGameUpdateSettings =
                    gameUpdatesSettings.groupBy {
                        val sportKeyClubIdString =
                            it.first.substringAfter('_').substringBefore('_')
                        sportKeyClubIdString
                    }.mapNotNull { (_, updates) ->
                        // Only keys made of sport key, club id and update type can be migrated
                        if (updates.first().first.split('_').size != 3) {
                            // Only the group's first key is checked and logged, and a key such as
                            // a_b, with two parts, drops its whole group.
                            ignoredSettings.add(updates.first())
                            return@mapNotNull null
                        }
                        // Sport key and club id are taken from the group's first key and apply to
                        // every key in that group.
                        val (sportKey, clubId) = updates.first().first.split('_')
                        GameUpdate(
                            sportKey = SportKey(sportKey),
                            clubId = clubId,
                            settings = ArrayList(updates.map {
                                // The update type is the text after the last underscore, so
                                // sport_42_goal with the value true becomes type goal, selected.
                                GameUpdateSetting(
                                    it.first.substringAfterLast('_'),
                                    null,
                                    it.second.toBoolean()
                                )
                            })
                        )
                    }

                Firebase.crashlytics.log("PushSettingsMigration ignored settings: ${ignoredSettings.joinToString("\n")}")

                parsedGameUpdateSettings
            } else {
                emptyList()
            }

            // The write is launched in the application scope and not awaited, so construction does
            // not wait on disk I/O.
            appScope.launch {
                // Both push flags are overwritten, and any game update settings already stored are
                // cleared and replaced by the migrated ones.
                preferencesDataStore.updateData { sportUserPreferences ->
                    sportUserPreferences.toBuilder().setPushSettings(
                        sportUserPreferences.pushSettings.toBuilder().setSportPushEnabled(
                            sportPushEnabled
                        ).setGameUpdatesPushEnabled(gameUpdatesPushEnabled)
                            .clearGameUpdatesSettings()
                            .addAllGameUpdatesSettings(gameUpdatesSettingsConverted.map { gameUpdate ->
                                GameUpdates.newBuilder().setSportKey(gameUpdate.sportKey.value)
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

            // The flag is written right after the write is launched, without waiting for it to
            // finish, and apply stores it asynchronously.
            sharedPreferences.edit().putBoolean("pushMigrated", true).apply()
        }
    }

    /**
     * Each of these flows is created once and maps every DataStore emission to one field, emitting
     * again whenever any preference changes.
     */
    override val playerDebugView: Flow<Boolean> = preferencesDataStore.data.map { it.devSettings.playerDebugView }
    override val mockData: Flow<Boolean> = preferencesDataStore.data.map { it.devSettings.mockData }
    override val numberOfDismissalsForFavoritesSuggestion: Flow<Int> =
        preferencesDataStore.data.map { it.favoritesSuggestion.numberOfDismissals }
    override val numberOfResultsVisitsSinceLastDismissal: Flow<Int> =
        preferencesDataStore.data.map { it.favoritesSuggestion.numberOfVisitsSinceLastDismissal }
    override val fullyReadArticleCount: Flow<Int> =
        preferencesDataStore.data.map { it.inAppRatingMetrics.fullyReadArticleCount }
    /**
     * Declared as a getter, so each access builds a new flow; every stored contest becomes a
     * FavoriteContest with wrapped sport and contest keys.
     */
    override val favoriteContests: Flow<List<FavoriteContest>>
        get() = preferencesDataStore.data.map {
            it.favoriteContestList.map {
                FavoriteContest(
                    sportKey = SportKey(it.sportKey),
                    contestKey = ContestKey(it.contestKey),
                )
            }
        }
    /**
     * Converts the stored push settings to the PushSettings model on every emission and keeps
     * entry order; the second GameUpdateSetting argument is null here.
     */
    override val pushSettings: Flow<PushSettings>
        get() = preferencesDataStore.data.map {
            it.pushSettings.let {
                PushSettings(
                    it.sportPushEnabled,
                    it.gameUpdatesPushEnabled,
                    ArrayList(it.gameUpdatesSettingsList.map {
                        GameUpdate(
                            sportKey = SportKey(it.sportKey),
                            clubId = it.clubId,
                            settings = ArrayList(it.gameUpdateTypeList.map {
                                GameUpdateSetting(
                                    it.key,
                                    null,
                                    it.selected
                                )
                            })
                        )
                    })
                )
            }
        }

    /**
     * Each setter runs its transform inside updateData, so concurrent updates apply one after
     * another on the latest stored value.
     */
    override suspend fun setMockData(newValue: Boolean) {
        preferencesDataStore.updateData { setMockDataTransform(it, newValue) }
    }

    override suspend fun setPlayerDebugView(newValue: Boolean) {
        preferencesDataStore.updateData { setPlayerDebugViewTransform(it, newValue) }
    }

    /**
     * The list is copied into an ArrayList because the favorite transforms take that type.
     */
    override suspend fun addFavoriteContests(favoriteContests: List<FavoriteContest>) {
        preferencesDataStore.updateData { addFavoriteContestsTransform(it, ArrayList(favoriteContests)) }
    }

    override suspend fun removeFavoriteContests(favoriteContests: List<FavoriteContest>) {
        preferencesDataStore.updateData { removeFavoriteContestsTransform(it, ArrayList(favoriteContests)) }
    }

    override suspend fun replaceFavoriteContests(favoriteContests: List<FavoriteContest>) {
        preferencesDataStore.updateData { replaceFavoriteContestsTransform(it, ArrayList(favoriteContests)) }
    }

    override suspend fun clearFavoriteContests() {
        preferencesDataStore.updateData { clearFavoriteContestsTransform(it) }
    }

    override suspend fun increaseNumberOfDismissalsForFavoritesSuggestion() {
        preferencesDataStore.updateData { increaseNumberOfDismissalsForFavoritesSuggestionTransform(it) }
    }

    /**
     * Unlike the increase above, this sets the count to the fixed value held in the transform.
     */
    override suspend fun setNumberOfDismissalsForFavoritesSuggestion() {
        preferencesDataStore.updateData { setNumberOfDismissalsForFavoritesSuggestionTransform(it) }
    }

    override suspend fun increaseNumberOfResultsVisitsSinceLastDismissal() {
        preferencesDataStore.updateData { increaseNumberOfResultsVisitsSinceLastDismissalTransform(it) }
    }

    override suspend fun resetResultsVisitsSinceLastDismissal() {
        preferencesDataStore.updateData { resetResultsVisitsSinceLastDismissalTransform(it) }
    }

    override suspend fun increaseFullyReadArticleCount() {
        preferencesDataStore.updateData { increaseFullyReadArticleCountTransform(it) }
    }

    override suspend fun clearFullyReadArticleCount() {
        preferencesDataStore.updateData { clearFullyReadArticleCountTransform(it) }
    }

    override suspend fun setSportPush(enabled: Boolean) {
        preferencesDataStore.updateData { setSportPushTransform(it, enabled) }
    }

    override suspend fun setGameUpdatesPush(enabled: Boolean) {
        preferencesDataStore.updateData { setGameUpdatesPushTransform(it, enabled) }
    }

    /**
     * The sport key is unwrapped to its string value, the form the stored entries use.
     */
    override suspend fun saveGameUpdateSettings(settings: List<GameUpdateSetting>, sportKey: SportKey, clubId: String) {
        preferencesDataStore.updateData { saveGameUpdateSettingsTransform(it, settings, sportKey.value, clubId) }
    }

    /**
     * The id is matched against club ids only, so entries for that club under every sport key are
     * deleted.
     */
    override suspend fun deleteGameUpdate(id: String) {
        preferencesDataStore.updateData { deleteGameUpdateTransform(it, id) }
    }
}
