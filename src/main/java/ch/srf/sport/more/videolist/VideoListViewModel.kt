/*
 * Holds the loading state of a video teaser list and exposes it to the UI as a read-only
 * StateFlow. Each load sets Loading, fetches teasers from an endpoint that the subclass supplies
 * through getEndpoint, passes successful results through convertTeasers and publishes the outcome.
 * Loads start once at construction and again each time the network monitor reports being online.
 */
package ch.srf.sport.more.videolist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.uc.GetVideoListState
import ch.srf.android.teaser.uc.GetVideoTeasers
import ch.srf.sport.config.ConfigClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class VideoListViewModel(private val getVideoTeasers: GetVideoTeasers,
                                  private val configClient: ConfigClient,
                                  monitor: NetworkMonitor) : ViewModel() {

    /**
     * Starts as Loading, so observers have a value before the first fetch finishes.
     */
    private val _uiState = MutableStateFlow<GetVideoListState>(GetVideoListState.Loading)
    val uiState: StateFlow<GetVideoListState> = _uiState.asStateFlow()

    init {
        loadData()
        // Reload whenever the network reports being online.
        monitor.isOnline
                .onEach { if (it) loadData() }
                .launchIn(viewModelScope)
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = GetVideoListState.Loading

            var state = getVideoTeasers(getEndpoint(configClient))
            // Only Result carries teasers to convert, so Error and Loading pass through unchanged.
            state = when (state) {
                GetVideoListState.Error, GetVideoListState.Loading -> state
                is GetVideoListState.Result -> state.copy(teasers = convertTeasers(state.teasers))
            }
            _uiState.value = state
        }
    }

    abstract fun getEndpoint(configClient: ConfigClient): String

    open fun convertTeasers(teasers: List<Teaser.Video>) = teasers
}
