/*
 * Loads a competitor and the football Super League scorer ranking and publishes them together as
 * one Ready or Error state. Construction starts the first load and reload() repeats it. The
 * competitor is kept once a lookup succeeds, while the ranking is fetched on every run. Each run
 * is wrapped in refreshState so the screen can show progress.
 */
package ch.srf.sport.team.ranking.scorer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import ch.srf.sport.AsyncData
import ch.srf.sport.ContestKeys
import ch.srf.sport.RefreshState
import ch.srf.sport.SportKeys
import ch.srf.sport.model.Competitor
import ch.srf.sport.navigation.Route
import ch.srf.sport.team.GetCompetitor

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@HiltViewModel
class ScorerRankingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getCompetitor: GetCompetitor,
    private val getScorersForContest: GetScorersForContest,
) : ViewModel() {

    private val scorerRankingScreenArgs = savedStateHandle.toRoute<Route.ScorerRankingScreen>()
    val refreshState = RefreshState()

    /**
     * Null means not yet found, so a run whose lookup returned null tries again on the next load.
     */
    private val _competitor = MutableStateFlow<Competitor?>(null)

    /**
     * A reload never resets this to Loading, so the previous Ready or Error stays visible until
     * the new result replaces it.
     */
    private val _uiState = MutableStateFlow<AsyncData<ScorerRankingUiState>>(AsyncData.Loading)
    val uiState: StateFlow<AsyncData<ScorerRankingUiState>> = _uiState.asStateFlow()

    init {
        loadData()
    }

    // The competitor is fetched only once and cached for later reloads.
    private suspend fun loadCompetitor(): Competitor? {
        if (_competitor.value == null) {
            _competitor.value = getCompetitor(scorerRankingScreenArgs.competitorId)
        }
        return _competitor.value
    }

    private fun loadData() {
        viewModelScope.launch {
            refreshState.setRefreshing {
                supervisorScope {
                    try {
                        // Turning a missing competitor into an exception sends it to the catch
                        // below as an Error state.
                        val competitor = loadCompetitor() ?: throw IllegalStateException("Competitor not found")
                        // Sport and contest are fixed keys, not taken from the competitor, so
                        // every competitor gets the same ranking.
                        val scorerRanking = getScorersForContest(SportKeys.Football.value, ContestKeys.SuperLeague.value)

                        val finalUiState = ScorerRankingUiState(
                            competitor = competitor,
                            scorerRanking = scorerRanking
                        )
                        _uiState.value = AsyncData.Ready(finalUiState)
                    } catch (e: Exception) {
                        // A failure in either fetch replaces any earlier Ready state.
                        _uiState.value = AsyncData.Error(e)
                    }
                }
            }
        }


    }

    /**
     * Each call launches its own run and none cancels another, so the run that finishes last sets
     * the state.
     */
    fun reload() {
        loadData()
    }
}
