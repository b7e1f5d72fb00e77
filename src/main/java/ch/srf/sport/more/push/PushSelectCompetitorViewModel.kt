/*
 * Reads the contest name and key from the navigation route in saved state, then exposes a flow
 * that loads that contest's competitors. The flow starts as Loading. It then becomes Ready with
 * the returned map's values as a list, or Error if the load throws.
 */
package ch.srf.sport.more.push

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.sport.AsyncData
import ch.srf.sport.navigation.Route
import ch.srf.sport.push.PushContestKey
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PushSelectCompetitorViewModel @Inject constructor(
    getPushCompetitors: GetPushCompetitors,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val contestName: String

    val pushContestKey: PushContestKey

    /**
     * Initializers run in declaration order, so this block sets pushContestKey before uiState is
     * built.
     */
    init {
        val route = savedStateHandle.toRoute<Route.PushSelectCompetitorScreen>()
        contestName = route.contestName
        pushContestKey = PushContestKey(route.pushContestKey)
    }

    /**
     * The flow is cold and stops as soon as its last collector leaves. A later subscription calls
     * getPushCompetitors again.
     */
    val uiState: StateFlow<AsyncData<List<PushCompetitorItem>>> = flow<AsyncData<List<PushCompetitorItem>>> {
        val competitors = getPushCompetitors(pushContestKey.value)
        // values of a map
        emit(AsyncData.Ready(competitors.values.toList()))
    }.catch { error ->
        emit(AsyncData.Error(error))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = AsyncData.Loading
    )
}
