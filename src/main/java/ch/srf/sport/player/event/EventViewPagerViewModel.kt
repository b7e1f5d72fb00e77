/*
 * Holds state for the event view pager: authentication use cases, the sports text host, per-page
 * web view caches and login credentials shaped for the web view bridge. Work started here runs in
 * viewModelScope, so it stops when the view model is cleared.
 */
package ch.srf.sport.player.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.webview.SwissTxtHost
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.sport.config.ConfigClient
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class EventViewPagerViewModel @Inject constructor(
    val srfEnvironment: SrfEnvironment,
    val loginWithBrowser: LoginWithBrowser,
    val logout: Logout,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    getAllAuthCredentials: GetAllAuthCredentials,
    configClient: ConfigClient,
    videoPlayer: PillarboxExoPlayer,
    videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
) : ViewModel() {
    /**
     * Synchronizes tokens asynchronously, and callers get neither a result nor a completion
     * signal.
     */
    fun refreshTokens() {
        viewModelScope.launch {
            synchronizeAccessTokens()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val swissTxtHost = SwissTxtHost(configClient.swissTxtHost)
    /**
     * Caches are keyed by an Int, and the map lives exactly as long as the view model.
     */
    val webViewCaches = mutableMapOf<Int, WebViewCache>()

    /**
     * Starts as Unknown and becomes Ready with one access token and client id pair per credential.
     * Upstream collection stays active for 2000 ms after the last subscriber leaves, so short gaps
     * do not restart it.
     */
    val authenticationState = getAllAuthCredentials()
        .map { credentials -> AuthenticationState.Ready(credentials.map { AuthenticationItem(it.accessToken, it.clientId) }) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2.seconds.inWholeMilliseconds), initialValue = AuthenticationState.Unknown)
}
