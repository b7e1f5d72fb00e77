/*
 * Keeps the livestream screen's state in one StateFlow and fills it through the injected use case.
 * init starts loadData once, and loadData can be called again to reload.
 */
package ch.srf.sport.livestream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The livestreams of today and the next four days. While a reload runs, the list already shown
 * stays in the Loading state; a failure replaces it with Error.
 */
@HiltViewModel
class LivestreamsViewModel @Inject constructor(
    private val getLivestreamEvents: GetLivestreamEvents,
) : ViewModel() {

    /**
     * Starts as Loading with an empty list, so collectors have a value before the first load
     * finishes.
     */
    private val _uiState = MutableStateFlow<LivestreamsUiState>(LivestreamsUiState.Loading(emptyList()))
    val uiState: StateFlow<LivestreamsUiState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // Carries over the list from a Result or an earlier Loading. After an Error or on the
            // first load it is empty, so a reload after Error shows Loading(emptyList()).
            val shown = (_uiState.value as? LivestreamsUiState.Result)?.livestreamEvents
                ?: (_uiState.value as? LivestreamsUiState.Loading)?.livestreamEvents
                ?: emptyList()
            _uiState.value = LivestreamsUiState.Loading(shown)
            _uiState.value = try {
                LivestreamsUiState.Result(getLivestreamEvents())
            } catch (e: CancellationException) {
                // Rethrown so a cancelled viewModelScope stays cancelled instead of ending in an
                // Error state.
                throw e
            } catch (e: Exception) {
                LivestreamsUiState.Error(e)
            }
        }
    }
}
