/*
 * Passes the toggle manager's toggle definitions and current values through to the UI, and sends
 * edits back to the manager. Edits run in viewModelScope, so an update still pending is cancelled
 * when the view model is cleared.
 */
package ch.srf.sport.more.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.featureflags.FeatureToggleManager
import ch.srf.android.featureflags.FeatureToggleValue

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FeatureFlagsViewModel @Inject constructor(
    val featureToggleManager: FeatureToggleManager,
) : ViewModel() {
    val featureToggles = featureToggleManager.featureToggles
    /**
     * Starts as an empty map, so the UI has something to read before the first emission. The
     * upstream stays active 2 ms after the last collector leaves.
     */
    val featureToggleValues = featureToggleManager.featureToggleValues.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyMap())

    fun updateFeatureToggle(item: FeatureToggleValue) {
        viewModelScope.launch {
            featureToggleManager.updateFeatureToggle(item = item)
        }
    }
}
