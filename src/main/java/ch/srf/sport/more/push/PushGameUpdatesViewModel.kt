/*
 * Builds the push game-update settings screen for one competitor, taking the sport key and
 * competitor id from the navigation route. The screen state combines three sources: stored
 * game-update preferences, the incident types for the sport and the competitor lookup. Until all
 * of them have emitted, the state is Loading. A toggle rewrites the whole stored incident list for
 * that club and then syncs the push settings. The toggle reads the current values of the shared
 * flows, so it depends on uiState having been collected.
 */
package ch.srf.sport.more.push

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.sport.AsyncData
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.push.swisstxt.PushIncident
import ch.srf.sport.navigation.Route
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.push.GameUpdate
import ch.srf.sport.push.GameUpdateSetting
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

// How long the shared flows keep running after the last collector leaves.
private const val DefaultStopTimeoutMilliseconds = 5_000L

@HiltViewModel
class PushGameUpdatesViewModel @Inject constructor(
    configClient: ConfigClient,
    getPushCompetitor: GetPushCompetitor,
    getIncidents: GetIncidents,
    private val sportUserPreferencesRepository: SportUserPreferencesRepository,
    private val syncPushSettingsWithAirship: SyncPushSettingsWithAirship,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Route arguments decoded from saved state. Every lookup here uses their sportKey and
     * competitorId.
     */
    private val pushGameUpdatesScreenArgs = savedStateHandle.toRoute<Route.PushGameUpdatesScreen>()

    /**
     * Fetched once each time collection starts. It holds an empty list until the fetch returns.
     */
    internal val availableIncidents: StateFlow<List<PushIncident>> =
        flow { emit(getIncidents(pushGameUpdatesScreenArgs.sportKey)) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DefaultStopTimeoutMilliseconds), emptyList())

    /**
     * Only the game-update part of the stored push settings, so both the screen state and the
     * toggle can read a current value.
     */
    private val gameUpdateSettings: StateFlow<List<GameUpdate>> =
        sportUserPreferencesRepository.pushSettings
            .map { pushSettings -> pushSettings.gameUpdates }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DefaultStopTimeoutMilliseconds), emptyList())

    /**
     * The two StateFlows emit at once, so combine waits only for the competitor fetch. If
     * incidents are still empty at that point, the first Ready state has an empty settings list.
     */
    val uiState: StateFlow<AsyncData<GameUpdateSettings>> =
        combine(
            gameUpdateSettings,
            flow { emit(getPushCompetitor(pushGameUpdatesScreenArgs.sportKey, pushGameUpdatesScreenArgs.competitorId)) },
            availableIncidents,
        ) { currentGameUpdateSettings, competitorWithGames, incidents ->
            if (competitorWithGames != null) {
                // Each available incident becomes one row. A row is selected only if the stored
                // entry with this competitor's clubId has the same key with selected true.
                // Example: incidents goal and red card, stored goal=true, gives goal selected and
                // red card unselected.
                AsyncData.Ready(
                    GameUpdateSettings(
                        id = pushGameUpdatesScreenArgs.competitorId,
                        sportKey = SportKey(pushGameUpdatesScreenArgs.sportKey),
                        iconUrl = pushGameUpdatesScreenArgs.competitorId.toCompetitorOrContestVisual(configClient.swissTxtCdnHost),
                        name = competitorWithGames.name,
                        settings = incidents.map { incident ->
                            val selected = currentGameUpdateSettings
                                .find { it.clubId == pushGameUpdatesScreenArgs.competitorId }
                                ?.settings
                                ?.find { it.key == incident.key }
                                ?.selected == true

                            GameUpdateSetting(
                                key = incident.key,
                                name = incident.name,
                                selected = selected,
                            )
                        },
                    ),
                )
            } else {
                // A null competitor becomes an Error state. Exceptions thrown upstream are turned
                // into Error by the catch below.
                AsyncData.Error(
                    IllegalArgumentException("Competitor not found"),
                )
            }
        }
            .catch { emit(AsyncData.Error(it)) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DefaultStopTimeoutMilliseconds), AsyncData.Loading)

    fun onGameUpdateSettingChanged(
        sportKey: SportKey,
        clubId: String,
        newSetting: GameUpdateSetting,
    ) {
        viewModelScope.launch {
            // These are snapshot values. Before the flows first emit they are empty lists, and the
            // save then writes an empty list.
            val incidents = availableIncidents.value
            val currentGameUpdateSetting =
                gameUpdateSettings
                    .value
                    .find { it.sportKey == sportKey && it.clubId == clubId }
                    ?.settings
                    ?: emptyList()

            // The full list for every available incident is saved, not just the changed one. With
            // incidents goal and red card, stored goal=true and a change of red card to true, the
            // saved list is goal=true and red card=true.
            sportUserPreferencesRepository.saveGameUpdateSettings(
                settings = incidents.map { incident ->
                    GameUpdateSetting(
                        key = incident.key,
                        name = incident.name,
                        selected =
                        if (newSetting.key == incident.key) {
                            newSetting.selected
                        } else {
                            currentGameUpdateSetting.find { it.key == incident.key }?.selected ?: false
                        },
                    )
                },
                sportKey = sportKey,
                clubId = clubId,
            )

            // Runs only after the save has returned.
            syncPushSettingsWithAirship()
        }
    }
}
