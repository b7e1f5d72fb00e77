/*
 * Exposes push-selectable contests for one sport as a `StateFlow` of `AsyncData`, with the sport
 * taken from the navigation route. A one-shot load flow is combined with a search-result flow
 * driven by `searchString`. Setting the query re-derives the search side, and the combined state
 * starts as `Loading`.
 */
package ch.srf.sport.more.push

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.sport.AsyncData
import ch.srf.sport.model.SportKey
import ch.srf.sport.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PushSelectContestViewModel @Inject constructor(
    getPushContestsAndCompetitors: GetPushContestsAndCompetitors,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Reads the typed navigation route from saved state, so the screen must be opened through
     * `Route.PushSelectContestScreen`.
     */
    val sportKey: SportKey =
        savedStateHandle.toRoute<Route.PushSelectContestScreen>().sportKey.let(
            ::SportKey
        )

    /**
     * This flow is cold, so every collection calls the use case again, including each non-blank
     * query and each restart of `uiState`.
     */
    val contestsWithCompetitors = flow { emit(getPushContestsAndCompetitors(sportKey.value)) }
    val searchString = MutableStateFlow<String>("")

    /**
     * `combine` emits only after both sides produce a value. Only `Contest` items reach
     * `pushContests`. A failure turns into `Error` and ends the flow. `stateIn` keeps it active
     * for 2000 ms after the last subscriber leaves.
     */
    val uiState = contestsWithCompetitors
        .combine(
            searchString.flatMapConcat {
                // A blank query means no search is active
                if (!it.isBlank()) {
                    // A non-blank query reloads the contests and then yields `NoResult`. Because
                    // of `flatMapConcat`, a later query waits until that load completes.
                    contestsWithCompetitors.map {
                        SearchResult.NoResult
                    }
                } else {
                    flowOf(SearchResult.NoSearch)
                }
            }
        ) { contestsAndCompetitors, searchResult ->
            AsyncData.Ready(
                PushSelectContestUiState(
                    pushContests = contestsAndCompetitors
                        .filterIsInstance<PushSportItem.Contest>()
                        .map { it.pushContest },
                    searchResults = searchResult,
                )
            ) as AsyncData<PushSelectContestUiState>
        }
        .catch { emit(AsyncData.Error(it)) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(2 * 1000),
            AsyncData.Loading as AsyncData<PushSelectContestUiState>
        )

    /**
     * `MutableStateFlow` ignores a value equal to the current one, so repeating a query does not
     * reload.
     */
    fun setSearchString(value: String) {
        viewModelScope.launch {
            searchString.value = value
        }
    }
}
