/*
 * Holds the column pager's injected authentication, environment and team use cases, and exposes
 * hot state flows for its UI. A feature toggle decides whether Super League football competitors
 * are loaded. Stored credentials become an authentication state for the WebView bridge. Each flow
 * is shared in viewModelScope and stops its upstream 2 ms after its last collector leaves.
 */
package ch.srf.sport.columnpager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.featureflags.FeatureToggleManager
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.sport.ContestKeys
import ch.srf.sport.SportKeys
import ch.srf.sport.team.GetCompetitorsForContest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ColumnPagerViewModel @Inject constructor(
    val loginWithBrowser: LoginWithBrowser,
    val logout: Logout,
    getAllAuthCredentials: GetAllAuthCredentials,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val environment: SrfEnvironment,
    featureToggleManager: FeatureToggleManager,
    val getCompetitorsForContest: GetCompetitorsForContest,
) : ViewModel() {

    /**
     * mapNotNull drops null toggle values, so the state stays false until the toggle gives a real
     * Boolean.
     */
    val isFavoriteViewsActive = featureToggleManager.getFeatureToggleValueBoolean("favoriteViewsActive")
        .mapNotNull { it }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), false)

    /**
     * flatMapConcat handles one toggle value at a time; a false value emits nothing, so
     * competitors keeps its current list, which starts empty.
     */
    val competitors = isFavoriteViewsActive.flatMapConcat { isActive ->
        flow {
            if (isActive) {
                getCompetitorsForContest(SportKeys.Football, ContestKeys.SuperLeague).apply { emit(this) }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    // Caches for the WebViews of the pager's pages
    val webViewCaches = mutableMapOf<String, WebViewCache>()

    /**
     * Stays Unknown until credentials first arrive, then becomes Ready with one access-token and
     * client-ID item per credential; an empty list still gives Ready.
     */
    val authenticationState: StateFlow<AuthenticationState> = getAllAuthCredentials()
            .map { creds -> AuthenticationState.Ready(creds.map { AuthenticationItem(it.accessToken, it.clientId) }) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), AuthenticationState.Unknown)
}
