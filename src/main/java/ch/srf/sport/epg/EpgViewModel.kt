/*
 * Holds the EPG screen state for one Day. It loads events through GetEpgEvents on creation and
 * again each time the network monitor reports online, and it publishes Loading, then Result or
 * Error, through uiState. The last successful list stays in epgEvents, so Loading can still show
 * the earlier data.
 */
package ch.srf.sport.epg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.sport.model.Teaser
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = EpgViewModel.Factory::class)
internal class EpgViewModel @AssistedInject constructor(
    @Assisted private val day: Day,
    private val getEpgEvents: GetEpgEvents,
    networkMonitor: NetworkMonitor
) : ViewModel() {

    private val epgEvents = MutableStateFlow<List<Teaser.Epg>>(emptyList())
    private val _uiState = MutableStateFlow<EpgViewUiState>(EpgViewUiState.Loading(epgEvents.value))

    val uiState: StateFlow<EpgViewUiState>
        get() = _uiState

    fun loadData() {
        viewModelScope.launch {
            _uiState.value = EpgViewUiState.Loading(epgEvents.value)
            // A failure gives Error but leaves epgEvents unchanged, so the next Loading still
            // carries the last successful list.
            _uiState.value = runCatching { getEpgEvents(day).apply { epgEvents.value = this } }
                .fold(EpgViewUiState::Result, EpgViewUiState::Error)
        }
    }

    init {
        loadData()

        // Reload whenever the device comes back online.
        networkMonitor.isOnline
            .onEach { isOnline -> if (isOnline) loadData() }
            .launchIn(viewModelScope)
    }

    @AssistedFactory
    interface Factory {
        fun create(day: Day): EpgViewModel
    }
}
