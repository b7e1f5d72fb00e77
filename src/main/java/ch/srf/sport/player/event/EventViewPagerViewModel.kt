package ch.srf.sport.player.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.authentication.model.SegLevel
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.webview.SwissTxtHost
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
     * Fire and forget; the sync runs in viewModelScope and is cancelled when the view model is
     * cleared.
     */
    fun refreshTokens() {
        viewModelScope.launch {
            synchronizeAccessTokens()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val swissTxtHost = SwissTxtHost(configClient.swissTxtHost)
    /**
     * Mutable and unsynchronized; entries stay for the lifetime of the view model.
     */
    val webViewCaches = mutableMapOf<String, Any>()

    val authenticationState = getAllAuthCredentials()
        .map { credentials ->
            when {
                // No credentials at all means logged out.
                credentials.isEmpty() -> AuthenticationState.LoggedOut
                // Only universal-level credentials and none at full level means the login still
                // needs the extra step.
                credentials.values.any { it.segLevel == SegLevel.UNIVERSAL } && credentials.values.none { it.segLevel == SegLevel.FULL } -> AuthenticationState.LoggedInNeedsOmeda
                // Mixed universal and full levels, or credentials with neither level, fall through
                // to Unknown.
                credentials.values.any { it.segLevel == SegLevel.FULL } && credentials.values.none { it.segLevel == SegLevel.UNIVERSAL } -> AuthenticationState.LoggedIn
                else -> AuthenticationState.Unknown
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2.seconds), initialValue = AuthenticationState.Unknown)
}
