/*
 * Builds the screen state for one day's sport results. loadEvents fetches the day's events into a
 * replaying shared flow, which is split into favourite and other events by matching contest keys.
 * Those lists are combined with the sports list, the favourites, the refresh and error state and
 * the mock-data flag into uiState. Loads start whenever the network reports online and whenever
 * the favourite contests emit.
 */
package ch.srf.sport.result.daily

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.sport.GetSportsWithContests
import ch.srf.sport.RefreshState
import ch.srf.sport.event.GetEvents
import ch.srf.sport.model.Contest
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.result.favorite.AllFavoriteSports
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel(assistedFactory = ResultsDailyViewModel.ResultsDailyViewModelFactory::class)
class ResultsDailyViewModel @AssistedInject constructor(
    @Assisted val eventsSince: LocalDate,
    getAllSportsWithContests: GetSportsWithContests,
    private val getEvents: GetEvents,
    getAllFavoriteSportsWithContests: GetFavoriteSportsWithContests,
    getAllFavoriteSports: AllFavoriteSports,
    networkMonitor: NetworkMonitor,
    sportUserPreferencesRepository: SportUserPreferencesRepository,
) : ViewModel() {

    /**
     * replay = 1 hands the latest list to the two combine pipelines whenever they start
     * collecting. combine waits for every source, so uiState stays Loading until the first load
     * emits.
     */
    private val _events = MutableSharedFlow<List<SportWithEvents>>(replay = 1)

    /**
     * Keeps only events whose contest matches a favourite, and allOtherEvents keeps the rest.
     * Together they split each sport's events into two lists, and each event lands in exactly one
     * of them.
     */
    private val favoriteEvents =
        combine(
            _events,
            getAllFavoriteSportsWithContests.invoke(),
        ) { events, favorites -> filterFavoriteEvents(events, favorites.flatMap { it.contests }) }

    private val allOtherEvents =
        combine(
            _events,
            getAllFavoriteSportsWithContests.invoke(),
        ) { events, favorites -> filterOtherEvents(events, favorites.flatMap { it.contests }) }

    /**
     * A non-null value turns uiState into Error. loadEvents resets it to null before each fetch.
     */
    private val error = MutableStateFlow<String?>(null)

    private val refreshState = RefreshState()

    val uiState =
        combine(
            flow {
                // Runs once per collection, so the sports list is fetched again only when stateIn
                // restarts the upstream after more than 5 seconds without subscribers. On failure
                // it emits an empty list so combine can proceed, and it sets error, which shows
                // Error.
                try {
                    emit(getAllSportsWithContests())
                } catch (e: Exception) {
                    emit(emptyList())
                    error.value = "Failed to load contests: ${e.message}"
                }
            },
            combine(
                getAllFavoriteSportsWithContests.invoke(),
                getAllFavoriteSports.invoke(),
                favoriteEvents,
                ::FavoritesData,
            ),
            allOtherEvents,
            combine(refreshState.isRefreshing, error) { isRefreshing, errorMessage ->
                CommunicationState(errorMessage, isRefreshing)
            },
            sportUserPreferencesRepository.mockData,
        ) { sports, favorites, otherEvents, communicationState, mockDataEnabled ->

            communicationState.error?.let {
                // The error takes precedence over all loaded data and the refresh flag, so the
                // screen shows Error even while a refresh is running.
                return@combine ResultsDailyUiState.Error(it)
            }

            ResultsDailyUiState.Content(
                sportWithContestsList = sports,
                favoriteSportWithContestsList = favorites.favoriteSportWithContestsList,
                hasFavorites = favorites.allFavoriteSports.isNotEmpty(),
                dailyEventData =
                DailyEventData(
                    favoriteEvents = favorites.favoriteEvents,
                    events = otherEvents,
                ),
                isRefreshing = communicationState.isRefreshing,
                isMockData = mockDataEnabled,
            )
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ResultsDailyUiState.Loading)

    /**
     * For example, if a sport has events A (favourite contest) and B, this returns the sport with
     * only A, and filterOtherEvents returns it with only B.
     */
    private fun filterFavoriteEvents(
        sportsWithEvents: List<SportWithEvents>,
        favoriteSportContests: List<Contest>,
    ): List<SportWithEvents> {
        return sportsWithEvents
            .map { sportWithEvents ->
                sportWithEvents.copy(
                    events =
                    sportWithEvents.events.filter {
                        // A favourite is known by its keys: the event's contest carries its own title and year.
                        favoriteSportContests.any { c -> c.key == it.contest.key && c.sport.key == it.contest.sport.key }
                    },
                )
            }.filter {
                // Sports with no matching events are dropped, so a sport whose events are all
                // non-favourite is missing from this list entirely.
                it.events.isNotEmpty()
            }
    }

    private fun filterOtherEvents(
        sportsWithEvents: List<SportWithEvents>,
        favoriteSportContests: List<Contest>,
    ): List<SportWithEvents> {
        val res = sportsWithEvents
            .map { sportWithEvents ->
                sportWithEvents.copy(
                    events =
                    sportWithEvents.events.filterNot {
                        // A favourite is known by its keys: the event's contest carries its own title and year.
                        favoriteSportContests.any { c -> c.key == it.contest.key && c.sport.key == it.contest.sport.key }
                    },
                )
            }
            .filter {
                it.events.isNotEmpty()
            }

        return res
    }

    /**
     * Each call launches its own coroutine. The load is wrapped in refreshState.setRefreshing,
     * whose isRefreshing flow feeds the communication state in uiState.
     */
    fun loadEvents() {
        viewModelScope.launch {
            refreshState.setRefreshing {
                supervisorScope {
                    try {
                        // Clearing the error first lets a successful reload move the screen from
                        // Error back to Content.
                        error.value = null
                        // eventsSince is the date given to the factory.
                        val events = getEvents(eventsSince)
                        _events.emit(events)
                    } catch (throwable: Exception) {
                        // Emits an empty list so the favourite and other splits still produce a
                        // value after a failure. The error message then decides the state.
                        _events.emit(emptyList())
                        error.value = throwable.localizedMessage
                    }
                }
            }
        }
    }

    init {
        networkMonitor
            .isOnline
            .onEach {
                // Only transitions to online trigger a load. Going offline leaves the last events
                // in place.
                if (it) {
                    loadEvents()
                }
            }
            .launchIn(viewModelScope)
        // Reloads on every emission, including the first one, so at startup both this and the
        // network monitor can each start a load.
        getAllFavoriteSportsWithContests().onEach {
            loadEvents()
        }.launchIn(viewModelScope)
    }

    /**
     * Each day's results get their own view model, created for that day's date.
     */
    @AssistedFactory
    interface ResultsDailyViewModelFactory {
        /**
         * The given date becomes eventsSince, the day whose events this instance loads.
         */
        fun create(date: LocalDate): ResultsDailyViewModel
    }
}
