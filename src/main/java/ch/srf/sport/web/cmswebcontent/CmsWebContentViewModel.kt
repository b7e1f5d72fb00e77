/*
 * Gives a web content screen its login, logout, profile and token actions, a web view cache, the
 * logged-in credentials as a state flow in the form the web view bridge takes, an in-app rating
 * flag and share tracking. Authentication state starts as Unknown and turns Ready once credentials
 * are emitted; it keeps collecting while subscribed and for two seconds after the last subscriber
 * leaves. Each call to onReachedBottom raises the stored count of fully read articles and sets the
 * rating flag when the count then equals a checkpoint.
 */
package ch.srf.sport.web.cmswebcontent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.sport.preferences.SportUserPreferencesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CmsWebContentViewModel @Inject constructor(
    val loginWithBrowser: LoginWithBrowser,
    val logout: Logout,
    getAllAuthCredentials: GetAllAuthCredentials,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val environment: SrfEnvironment,
    val trackingService: TrackingService,
    val sportUserPreferencesRepository: SportUserPreferencesRepository,
) : ViewModel() {

    val webViewCache = WebViewCache()

    val authenticationState = getAllAuthCredentials()
        .map { credentials ->
            // Every credential is handed to the page as its access token and client id; an empty
            // list means nobody is logged in.
            AuthenticationState.Ready(credentials.map { AuthenticationItem(it.accessToken, it.clientId) })
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), AuthenticationState.Unknown)


    private val _showInAppRating = MutableStateFlow(false)
    val showInAppRating = _showInAppRating.asStateFlow()
    /**
     * The count must equal one of these exactly: 20 or 100 sets the flag, while 21 or 99 leaves it
     * as it is.
     */
    private val inAppRatingCheckpoints = listOf(20, 100, 500)
    fun onReachedBottom() {
        viewModelScope.launch {
            sportUserPreferencesRepository.increaseFullyReadArticleCount()

            // first() takes a single value from the repository's count flow rather than collecting
            // it for good.
            if (inAppRatingCheckpoints.contains(sportUserPreferencesRepository.fullyReadArticleCount.first())) {
                // Nothing here sets the flag back to false, so once true it stays true for this
                // view model.
                _showInAppRating.value = true;
            }
        }
    }

    /**
     * Runs in viewModelScope, so the sync is cancelled when the view model is cleared.
     */
    fun refreshTokens() {
        viewModelScope.launch {
            synchronizeAccessTokens()
        }
    }

    /**
     * Sends an article share event for the URL without blocking the caller.
     */
    fun trackSharedEvent(url: String) {
        viewModelScope.launch {
            trackingService.sendEvent(ContentShareTrackingEvent.Article(url).trackingEvent)
        }
    }
}
