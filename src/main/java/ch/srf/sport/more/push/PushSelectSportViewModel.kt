/*
 * Exposes the push sport list as UI state: Loading first, then Ready with the fetched list, or
 * Error if the fetch throws.
 */
package ch.srf.sport.more.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.sport.AsyncData
import ch.srf.sport.more.push.swisstxt.PushSport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PushSelectSportViewModel @Inject constructor(
    getPushSport: GetPushSports
) : ViewModel() {

    /**
     * The fetch starts with the first collector and runs again when collectors come back after all
     * had left.
     */
    val uiState = flow<AsyncData<List<PushSport>>> {
        emit(AsyncData.Ready(getPushSport()))
    }.catch { emit(AsyncData.Error(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AsyncData.Loading)
}
