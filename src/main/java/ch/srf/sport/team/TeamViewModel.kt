/*
 * Backs a team screen, keyed by the competitor id decoded from the navigation route. The
 * competitor, like count, like state and the news found by the competitor's name are flows shared
 * while the UI collects them. A separate load pass fills the upcoming event, latest event and
 * ranking, and reports any exception's message through error. That pass runs once from init and
 * again on each reload.
 */
package ch.srf.sport.team

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.android.network.SrfEnvironment
import ch.srf.sport.ContestKeys
import ch.srf.sport.RefreshState
import ch.srf.sport.SportKeys
import ch.srf.sport.event.model.Event
import ch.srf.sport.navigation.Route
import ch.srf.sport.preferences.UserPreferencesRepository
import ch.srf.sport.team.ranking.GetRankingsForContest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@HiltViewModel
class TeamViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getCompetitor: GetCompetitor,
    getNews: GetNews,
    private val getUpcomingEvent: GetUpcomingEvent,
    getLatestResultsForTeam: GetLatestResultsForTeam,
    private val getRankingsForContest: GetRankingsForContest,
    private val getLatestEvent: GetLatestEvent,
    getLikeCountForCompetitor: GetLikeCountForCompetitor,
    getLikeStateForCompetitor: GetLikeStateForCompetitor,
    private val toggleLikeForCompetitor: ToggleLikeForCompetitor,
    val srfEnvironment: SrfEnvironment,
    userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {

    /**
     * The route is read from saved state, so competitorId is there before any of the flows below
     * are built from it.
     */
    private val teamScreenArgs: Route.TeamScreen = savedStateHandle.toRoute()
    val refreshState = RefreshState()
    val error = MutableStateFlow<String?>(null)

    val contestKey = ContestKeys.SuperLeague

    /**
     * Shows false until the preference flow emits, and stops collecting two seconds after the last
     * subscriber leaves.
     */
    val mockData = userPreferencesRepository.mockData.stateIn(viewModelScope, WhileSubscribed(2_000), false)

    // Today's date stored as epoch day
    private val _todaysDate = MutableStateFlow(LocalDate.now().toEpochDay())

    private val _latestEvent = MutableStateFlow<Event?>(null)
    val latestEvent = _latestEvent.asStateFlow()
    /**
     * Only a Versus result is kept here; any other result from the lookup leaves this null.
     */
    private val _upcomingEvent = MutableStateFlow<UpcomingEvent?>(null)
    val upcomingEvent = _upcomingEvent.asStateFlow()
    private val _ranking = MutableStateFlow<Any?>(null)
    val ranking = _ranking.asStateFlow()

    /**
     * Emits null until getCompetitor returns, and calls it again if collection restarts after more
     * than two seconds without subscribers.
     */
    val competitor = flow {
        emit(getCompetitor(teamScreenArgs.competitorId))
    }.stateIn(viewModelScope, WhileSubscribed(2_000), null)

    /**
     * The like lookups take the id as a string, while the event lookups take it as is.
     */
    val likeCount = getLikeCountForCompetitor(teamScreenArgs.competitorId.toString())
        .stateIn(viewModelScope, WhileSubscribed(2_000), 0L)

    val isLiked = getLikeStateForCompetitor(teamScreenArgs.competitorId.toString())
        .stateIn(viewModelScope, WhileSubscribed(2_000), false)

    // The club's articles, searched by its name once the competitor is known.
    val news = competitor.filterNotNull()
        .map { getNews(it.name) }
        .stateIn(viewModelScope, WhileSubscribed(2_000), emptyList())

    init {
        loadData()
    }

    /**
     * The new like state reaches isLiked only through the flow behind getLikeStateForCompetitor;
     * nothing here sets it directly.
     */
    fun toggleLike() {
        viewModelScope.launch { toggleLikeForCompetitor(teamScreenArgs.competitorId.toString()) }
    }

    private fun loadData() {
        viewModelScope.launch {
            refreshState.setRefreshing {
                // The lookups run one after another in a single try, so if one throws, the later
                // ones are skipped and keep their earlier values.
                supervisorScope {
                    try {
                        // Cleared first so that a successful reload removes a message left by an
                        // earlier failure.
                        error.value = null
                        val versus = getUpcomingEvent(teamScreenArgs.competitorId, LocalDate.ofEpochDay(_todaysDate.value))
                        _upcomingEvent.value = when (versus) {
                            is Event.Versus -> UpcomingEvent(
                                event = versus,
                                isToday = versus.dateTime?.toLocalDate() == LocalDate.ofEpochDay(_todaysDate.value)
                            )
                            else -> null
                        }
                        _latestEvent.value = getLatestEvent(teamScreenArgs.competitorId, LocalDate.ofEpochDay(_todaysDate.value))
                        _ranking.value =
                            getRankingsForContest(sportKey = SportKeys.Football.value, contestKey = contestKey.value)
                    } catch (e: Exception) {
                        error.value = e.localizedMessage
                    }
                }
            }
        }
    }

    /**
     * Repeats only the load pass; competitor, news and the like flows are not fetched again by it.
     */
    fun reload() = loadData()

}
