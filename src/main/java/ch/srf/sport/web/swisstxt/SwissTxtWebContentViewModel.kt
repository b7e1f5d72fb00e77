/*
 * Supplies the SwissTxt web screen with its environment, host, web view cache and authentication
 * use cases. It also exposes the stored credentials as a state flow that the screen passes to the
 * web content. The screen calls the use-case properties directly and calls refreshTokens after the
 * profile activity returns.
 */
package ch.srf.sport.web.swisstxt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.SwissTxtHost
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.sport.config.ConfigClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SwissTxtWebContentViewModel @Inject constructor(
    configClient: ConfigClient,
    val environment: SrfEnvironment,
    val loginWithBrowser: LoginWithBrowser,
    val logout: Logout,
    getAllAuthCredentials: GetAllAuthCredentials,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val trackingService: TrackingService,
) : ViewModel() {
    /**
     * A new cache is created for each view model instance, so it lasts as long as the screen's
     * view model and is not shared with other screens.
     */
    val webViewCache = WebViewCache()

    val swissTxtHost = SwissTxtHost(configClient.swissTxtHost)

    /**
     * Every credentials emission becomes Ready with one access-token/client-id item per
     * credential, and an empty list gives Ready with no items. Unknown is shown only until the
     * first emission. Collection stays active for 2 seconds after the last subscriber leaves, so a
     * short gap such as a configuration change does not restart it.
     */
    val authenticationState = getAllAuthCredentials().map { credentials ->
        AuthenticationState.Ready(credentials.map { AuthenticationItem(it.accessToken, it.clientId) })
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(stopTimeoutMillis = 2.seconds.inWholeMilliseconds), AuthenticationState.Unknown)

    /**
     * The work runs in viewModelScope, so an unfinished synchronization is cancelled when the view
     * model is cleared.
     */
    fun refreshTokens() {
        viewModelScope.launch {
            synchronizeAccessTokens()
        }
    }
}
