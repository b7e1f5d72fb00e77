/*
 * Builds the all-results screen state by combining online status, a one-time sport navigation
 * fetch and the favorite-sports stream into one StateFlow that starts as Loading.
 */
package ch.srf.sport.result.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

    @HiltViewModel
    class ResultsAllViewModel @Inject constructor(
        getSportNavigation: GetSportNavigation,
        getFavoriteSportsWithContests: GetFavoriteSportsWithContests,
        networkMonitor: NetworkMonitor,
    ) : ViewModel() {

        /**
         * Upstream stays collected for 5 seconds after the last subscriber leaves, so quick
         * re-subscriptions keep the current state.
         */
        val uiStateAll: StateFlow<ResultsAllUiState> =
            combine(
                networkMonitor.isOnline,
                flow { emit(getSportNavigation()) },
                getFavoriteSportsWithContests()
            ) { isOnline, sportNavigation, favoriteContests ->
                if (isOnline) {
                    // Each favorite sport's contest list is flattened into one list.
                    ResultsAllUiState.Content(sportNavigation, favoriteContests.flatMap { it.contests })
                } else {
                    // Being offline replaces already loaded content with Error.
                    ResultsAllUiState.Error()
                }
            }.catch { e ->
                // Errors are shown as the Error state
                emit(ResultsAllUiState.Error())
            }
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5_000),
                    ResultsAllUiState.Loading
                )

}
