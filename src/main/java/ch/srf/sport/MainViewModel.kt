/*
 * Holds the main screen's app-wide state: an AppInfo rebuilt from consent session data, a
 * consent-collection flag, an audio media controller and whether the audio player is shown.
 * Consent statuses are mirrored into Firebase Analytics storage consent whenever they change. All
 * collection runs in viewModelScope, started from init, so it stops when the ViewModel is cleared.
 * The media controller is built asynchronously and released in onCleared, so collectors of
 * audioMediaController see null first. Navigation and deep-link events are handed to a
 * results-visit counter and the tracking service without waiting for them.
 */
package ch.srf.sport

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.authentication.features.HandleNewToken
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.consentmanagement.ConsentStatus
import ch.srf.android.consentmanagement.TemplateId
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.AppInfo
import ch.srf.sport.appinfo.GetAppId
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.result.favorite.suggestion.IncreaseResultsVisitedCounter
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    getAppId: GetAppId,
    consentManager: ConsentManager,
    context: Context,
    private val increaseResultsVisitedCounter: IncreaseResultsVisitedCounter,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val networkMonitor: NetworkMonitor,
    val commonPreferencesRepository: CommonPreferencesRepository,
    val configClient: ConfigClient,
    val trackingService: TrackingService,
    val srfEnvironment: SrfEnvironment,
    sportUserPreferencesRepository: SportUserPreferencesRepository,
    val pushPermission: PushPermission,
    val clock: Clock,
    val exceptionReporter: ExceptionReporter,
    val handleNewToken: HandleNewToken,
    val getAutoReloadTimeout: GetAutoReloadTimeout,
) : ViewModel() {
    /**
     * With no replay and no buffer, a value emitted while nothing collects is dropped, and emit
     * suspends until every active collector has received it.
     */
    val onScrollToTop = MutableSharedFlow<String>()

    /**
     * Stays null until userSessionData emits for the first time.
     */
    private val _appInfo = MutableStateFlow<AppInfo?>(null)
    private val _audioMediaController = MutableStateFlow<PillarboxMediaController?>(null)
    val audioMediaController = _audioMediaController.asStateFlow()

    private val _showAudioPlayer = MutableStateFlow(false)
    val showAudioPlayer = _showAudioPlayer.asStateFlow()

    val appInfo = _appInfo.asStateFlow()

    /**
     * Reads false until consentManager emits; the upstream keeps running for 2 ms after the last
     * subscriber leaves, then stops.
     */
    val shouldCollectConsent = consentManager.shouldCollectConsent.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = false,
    )

    init {
        consentManager.userSessionData.onEach {
            // Each session emission replaces the whole AppInfo, and the session data itself is
            // passed as the last argument.
            _appInfo.value = AppInfo(
                getAppId(),
                "srf-app-sport-android",
                AppMetaData(
                    AppType.SPORT,
                    "SRF Sport",
                    "4.2.4",
                    3418,
                ),
                false,
                it,
            )
        }.launchIn(viewModelScope)
        consentManager.statusById.onEach {
            // A missing Firebase Analytics entry counts as denied, so analytics storage is only
            // granted after an explicit Given status.
            val mappedConsentStatus = it[TemplateId.FirebaseAnalytics]?.let {
                if (it == ConsentStatus.Given) {
                    FirebaseAnalytics.ConsentStatus.GRANTED
                } else {
                    FirebaseAnalytics.ConsentStatus.DENIED
                }
            } ?: FirebaseAnalytics.ConsentStatus.DENIED
            // Only ANALYTICS_STORAGE is set, and it is set again on every statusById emission,
            // even when the mapped value has not changed.
            Firebase.analytics.setConsent(mapOf(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to mappedConsentStatus))
        }.launchIn(viewModelScope)
        // Building happens in a coroutine, so audioMediaController is null until build() returns
        // and callers must handle that case.
        viewModelScope.launch {
            _audioMediaController.value = PillarboxMediaController.Builder(context).build()
        }
    }

    fun showAudioPlayer() {
        _showAudioPlayer.value = true
    }

    fun hideAudioPlayer() {
        _showAudioPlayer.value = false
    }

    /**
     * The controller is released before its reference is cleared, so nothing reading the flow
     * afterwards can get a released controller.
     */
    override fun onCleared() {
        _audioMediaController.value?.release()
        _audioMediaController.value = null
        super.onCleared()
    }

    fun onAwayFromResultsNavigated() {
        // The work is not awaited, and it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            increaseResultsVisitedCounter()
        }
    }

    /**
     * Sends the full uri string as an event value, and returns before the event has been sent.
     */
    fun trackWtMc(uri: Uri) {
        viewModelScope.launch {
            trackingService.sendEvent(
                TrackingEvent.Mapp(
                    MappEventData(
                        "External App",
                        "wt_mc_open",
                        uri.toString(),
                        "hidden_event",
                    ),
                ),
            )
        }
    }
}
