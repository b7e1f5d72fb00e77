/*
 * Builds the game schedule screen state for one competitor, whose id comes from the navigation
 * route. Loading starts in init and can be repeated through reload; each run fetches the
 * competitor, then the football Super League contest, then that competitor's Super League events.
 * The result is published as a single Ready state, and any failure becomes an Error state. The
 * competitor and contest are kept after a non-null fetch, so later reloads fetch only the events
 * again.
 */
package ch.srf.sport.team.schedule

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.sport.AsyncData
import ch.srf.sport.ContestKeys
import ch.srf.sport.RefreshState
import ch.srf.sport.SportKeys
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Contest
import ch.srf.sport.navigation.Route
import ch.srf.sport.team.GetCompetitor
import ch.srf.sport.team.GetContest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class GameScheduleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getContest: GetContest,
    private val getCompetitor: GetCompetitor,
    private val getSuperLeagueEvents: GetSuperLeagueEvents,
) : ViewModel() {
    /**
     * The competitorId from these route arguments keys both the competitor lookup and the events
     * lookup.
     */
    private val gameScheduleScreenArgs = savedStateHandle.toRoute<Route.GameScheduleScreen>()
    val refreshState = RefreshState()

    /**
     * Null means not yet fetched, so a lookup that returned null is tried again on the next
     * reload.
     */
    private val _contest = MutableStateFlow<Contest?>(null)
    private val _competitor = MutableStateFlow<Competitor?>(null)

    private val _uiState = MutableStateFlow<AsyncData<GameScheduleUiState>>(AsyncData.Loading)
    val uiState = _uiState.asStateFlow()

    init {
        loadData()
    }

    private suspend fun loadCompetitor(): Competitor? {
        if (_competitor.value == null) {
            _competitor.value = getCompetitor(gameScheduleScreenArgs.competitorId)
        }
        return _competitor.value
    }

    private suspend fun loadContest(): Contest? {
        if (_contest.value == null) {
            _contest.value = getContest(SportKeys.Football, ContestKeys.SuperLeague)
        }
        return _contest.value
    }

    private fun loadData() {
        viewModelScope.launch {
            refreshState.setRefreshing {
                supervisorScope {
                    try {
                        // A null lookup is turned into an exception so the catch below reports it
                        // as an Error. Because the competitor is checked first, a missing
                        // competitor means the contest is never fetched.
                        val competitor = loadCompetitor() ?: throw IllegalStateException("Competitor not found")
                        val contest = loadContest() ?: throw IllegalStateException("Contest not found")
                        // The events are not cached, unlike the competitor and contest, so every
                        // reload fetches them again.
                        _uiState.emit(
                            AsyncData.Ready(
                                GameScheduleUiState(
                                    competitor,
                                    contest,
                                    getSuperLeagueEvents(gameScheduleScreenArgs.competitorId)
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // Any earlier Ready state is replaced, so the screen shows the error
                        // instead of old data.
                        _uiState.emit(AsyncData.Error(e))
                    }
                }
            }
        }
    }

    /**
     * Cached competitor and contest values are reused, and only values still null are fetched
     * again.
     */
    fun reload() = loadData()
}
