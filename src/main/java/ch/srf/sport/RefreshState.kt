package ch.srf.sport

import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RefreshState @Inject constructor() {
    private val _isRefreshing = MutableStateFlow(false)

    val isRefreshing = _isRefreshing.asStateFlow()

    /**
     * Reset even if function throws, so a failure does not leave the state stuck as refreshing.
     */
    suspend fun setRefreshing(function: suspend () -> Unit) {
        _isRefreshing.value = true
        try {
            function()
            // Yields once so collectors can observe true before it flips back.
            delay(0)
        } finally {
            _isRefreshing.value = false
        }
    }
}
