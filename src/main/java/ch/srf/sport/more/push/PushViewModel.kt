/*
 * Exposes the user's push notification preferences to a screen and writes changes back. Each
 * exposed value is derived from the repository's pushSettings flow and held as a StateFlow in
 * viewModelScope, shared while collected and stopped 2 ms after the last collector leaves. Every
 * setter launches a coroutine that saves to the repository first and then calls the sync step, so
 * the sync runs only after the save has returned.
 */
package ch.srf.sport.more.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.SportKey
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.result.GetSportNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PushViewModel @Inject constructor(
    configClient: ConfigClient,
    getPushCompetitors: GetPushCompetitors,
    private val sportUserPreferencesRepository: SportUserPreferencesRepository,
    private val syncPushSettingsWithAirship: SyncPushSettingsWithAirship,
    getSportNavigation: GetSportNavigation,
) : ViewModel() {

    /**
     * Reads false until the repository emits, so the switch starts off.
     */
    val sportPush = sportUserPreferencesRepository.pushSettings
        .map { it.sportPushEnabled }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = false,
        )

    /**
     * The sync runs after the save in the same coroutine, in that order.
     */
    fun setSportPush(enabled: Boolean) {
        viewModelScope.launch {
            sportUserPreferencesRepository.setSportPush(enabled)
            syncPushSettingsWithAirship()
        }
    }

    val gameUpdatesPush = sportUserPreferencesRepository.pushSettings
        .map { it.gameUpdatesPushEnabled }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = false,
        )

    fun setGameUpdatesPush(enabled: Boolean) {
        viewModelScope.launch {
            sportUserPreferencesRepository.setGameUpdatesPush(enabled)
            syncPushSettingsWithAirship()
        }
    }

    // Only sports with at least one selected update, ordered like the sport navigation.
    val gameUpdateEntries: StateFlow<Map<SportKey, List<GameUpdateSettings>>> =
        combine(
            flow { emit(getSportNavigation().map { it.sport.key }) },
            sportUserPreferencesRepository.pushSettings,
            flow { emit(getPushCompetitors(null)) },
        ) { sportKeys, settings, competitorDetails ->
            settings.gameUpdates
                .groupBy { it.sportKey }
                .map { (sportKey, settings) ->
                    sportKey to settings
                        .map {
                            // Entries are grouped by sport. Those with no selected setting are
                            // dropped, and the rest are sorted by name, which falls back to clubId
                            // when the competitor lookup has no entry. For example, club A in
                            // football with one selected setting, club B in hockey with none, and
                            // club C in tennis, which is missing from the navigation, yield only
                            // football to [A].
                            GameUpdateSettings(
                                id = it.clubId,
                                sportKey = it.sportKey,
                                iconUrl = it.clubId.toCompetitorOrContestVisual(configClient.swissTxtCdnHost),
                                name = competitorDetails[it.clubId]?.name ?: it.clubId,
                                settings = it.settings,
                            )
                        }
                        .filter { it.settings.any { setting -> setting.selected } }
                        .sortedBy { it.name }
                }
                .filter { it.second.isNotEmpty() }
                .toMap()
                .let { map ->
                    sportKeys.mapNotNull { sportKey ->
                        map[sportKey]?.let { sportKey to it }
                    }.toMap()
                }
        }.catch {
            // The upstream exception is caught here, so it does not reach viewModelScope; the
            // StateFlow keeps its last value.
            emptyMap<SportKey, List<GameUpdateSettings>>()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = emptyMap(),
        )

    /**
     * Removes the entry by id alone, so every setting for that club is deleted.
     */
    fun onDeleteGameUpdates(gameUpdateSettings: GameUpdateSettings) {
        viewModelScope.launch {
            sportUserPreferencesRepository.deleteGameUpdate(gameUpdateSettings.id)
            syncPushSettingsWithAirship()
        }
    }

    /**
     * Saves the same id, sportKey and settings, so passing the object from a deletion restores
     * that entry.
     */
    fun onRestoreGameUpdates(gameUpdateSettings: GameUpdateSettings) {
        viewModelScope.launch {
            sportUserPreferencesRepository.saveGameUpdateSettings(
                clubId = gameUpdateSettings.id,
                sportKey = gameUpdateSettings.sportKey,
                settings = gameUpdateSettings.settings,
            )
            syncPushSettingsWithAirship()
        }
    }

}
