/*
 * Builds the state of the "More" screen and writes the user's choices back to the preference
 * stores. Three dev-setting flows are bundled into DevSettings, then combined with the
 * Compose-backed isChangingEnv flag, the auto-reload timeout and the fully-read article count. The
 * result is held as a StateFlow for the UI. Each handler only starts a coroutine that writes to a
 * repository, so the screen sees a change only when that repository's flow emits again.
 */
package ch.srf.sport.more

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.sport.ChangeEnvironment
import ch.srf.sport.preferences.SportUserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MoreViewModel @Inject constructor(
    internal val changeEnvironment: ChangeEnvironment,
    private val commonPreferencesRepository: CommonPreferencesRepository,
    private val sportUserPreferencesRepository: SportUserPreferencesRepository,
    private val moreEntries: MoreEntries,
    getAutoReloadTimeout: GetAutoReloadTimeout,
) : ViewModel() {

    /**
     * Because this is Compose snapshot state, changes reach uiState through snapshotFlow, which
     * emits only when the value it reads has changed.
     */
    internal var isChangingEnv by mutableStateOf(false)

    /**
     * The three dev settings are grouped first because the typed combine overloads take at most
     * five flows, and six are needed here. commonPreferencesRepository.srfEnvironment is read
     * again each time a new state is built.
     */
    val uiState: StateFlow<MoreUiState> = combine(
        combine(
            sportUserPreferencesRepository.mockData,
            commonPreferencesRepository.showWebviewUrl,
            sportUserPreferencesRepository.playerDebugView,
        ) { mockData, showDebug, playerDebug ->
            DevSettings(mockData, showDebug, playerDebug)
        },
        snapshotFlow { isChangingEnv },
        getAutoReloadTimeout(),
        sportUserPreferencesRepository.fullyReadArticleCount,
    ) { devSettings, isChangingEnv, autoReloadTimeout, fullyReadArticleCount ->
        MoreUiState(
            moreEntries.content,
            moreEntries.settings,
            moreEntries.about,
            moreEntries.appInfo,
            autoReloadTimeout,
            commonPreferencesRepository.srfEnvironment,
            isChangingEnv,
            devSettings.mockData,
            devSettings.showWebviewUrl,
            devSettings.playerDebugView,
            fullyReadArticleCount
        )
    }.stateIn(
        scope = viewModelScope, started = SharingStarted.WhileSubscribed(2), initialValue = MoreUiState(
            moreEntries.content,
            moreEntries.settings,
            moreEntries.about,
            moreEntries.appInfo,
            30.toDuration(DurationUnit.MINUTES),
            null,
            false,
            false,
            false,
            false,
            0
        )
    )

    /**
     * The call returns at once, and uiState updates only after the timeout flow emits the stored
     * value.
     */
    fun onAutoReloadTimeoutChange(duration: Duration) {
        viewModelScope.launch {
            commonPreferencesRepository.setDevAutoReloadTimeout(duration)
        }
    }

    fun onClearFullyReadArticleCount() {
        viewModelScope.launch {
            sportUserPreferencesRepository.clearFullyReadArticleCount()
        }
    }

    fun onMockDataChange(newValue: Boolean) {
        viewModelScope.launch {
            sportUserPreferencesRepository.setMockData(newValue)
        }
    }

    fun onPlayerDebugViewChange(newValue: Boolean) {
        viewModelScope.launch {
            sportUserPreferencesRepository.setPlayerDebugView(newValue)
        }
    }

    fun onShowWebviewUrlChange(newValue: Boolean) {
        viewModelScope.launch {
            commonPreferencesRepository.setShowWebviewUrl(newValue)
        }
    }
}
