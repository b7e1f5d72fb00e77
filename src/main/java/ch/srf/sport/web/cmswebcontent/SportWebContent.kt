/*
 * Renders one web page from a state and cache the caller passes in, with an optional medium title
 * above. Unlike CmsWebContentScreen it holds no view model: navigation, login and errors go
 * straight to caller callbacks. Only tracking and the image gallery are handled here. Tracking
 * goes through the composition's tracking service, and the gallery through one object shared by
 * the page and its sheet.
 */
package ch.srf.sport.web.cmswebcontent

import ch.srf.sport.appinfo.LocalAppInfo
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.SrfWebContent
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.android.webview.isLight
import ch.srf.sport.LocalIsOnline
import ch.srf.sport.web.cmswebcontent.imagegallery.rememberPageImageGallery
import kotlinx.coroutines.launch

/**
 * One sport web page (a live-centre tab, say) under its title, if it has one. Page views and events
 * are tracked only when [isTrackingEnabled] and the page is the settled one of its pager; whether the
 * page's own swipeable content is in view goes to [onToggle], links to [onOpenUrl] with the page's
 * light variant, media to [onPlayMedia], login, logout and the profile to their callbacks.
 */
@Composable
fun SportWebContent(
    isTrackingEnabled: Boolean,
    webViewState: SrfWebViewState,
    isNotSettled: Boolean,
    webViewCache: WebViewCache?,
    title: String?,
    authenticationState: AuthenticationState,
    onToggle: (Boolean) -> Unit,
    onLogin: (String) -> Unit,
    onLogout: (List<String>) -> Unit,
    onOpenLogin: () -> Unit,
    onOpenUrl: (String, Boolean?) -> Unit,
    onUrnSelected: (UrnResource.Srf) -> Unit,
    onLandingPage: (UrnResource.Srf, LandingPageTitle) -> Unit,
    onPlayMedia: (UrnResource) -> Unit,
    onError: () -> Unit,
) {
    // The online flow is read only while the lifecycle is at least started, and each change is
    // passed on to the page.
    val isOnline by LocalIsOnline.current.collectAsStateWithLifecycle()
    val trackingService = LocalTrackingService.current
    // Page views and events are sent in coroutines of this scope, which is cancelled when the page
    // leaves the composition, so sends still running then stop.
    val scope = rememberCoroutineScope()
    val gallery = rememberPageImageGallery()
    Column(modifier = Modifier.fillMaxSize()) {
        title?.let {
            Text(text = it, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
        }
        // Tracking is on only when it is both enabled and settled: with isTrackingEnabled true but
        // isNotSettled true, no page view or event is sent. The caller owns webViewState, and
        // links read the page's resource from it.
        SrfWebContent(
            isOnline = isOnline,
            level1 = null,
            level2 = null,
            webViewCache = webViewCache,
            appInfo = LocalAppInfo.current,
            state = webViewState,
            mediaItem = null,
            isTrackingEnabled = isTrackingEnabled && !isNotSettled,
            onOpenArticle = { urn, _ -> onUrnSelected(urn) },
            onOpenLandingPage = { urn, landingPageTitle, _ -> onLandingPage(urn, landingPageTitle) },
            onOpenGallery = gallery::open,
            onOpenLink = { event, _ ->
                (event as? WebViewEvent.OpenLink)?.let {
                    // Only an OpenLink event carries a destination; other events and the second
                    // callback argument are ignored. isLight of the current resource goes along so
                    // the caller can pick the variant.
                    onOpenUrl(it.destination.toString(), webViewState.webViewResource.isLight())
                }
            },
            onPlayMedia = onPlayMedia,
            onStopMedia = {},
            onPageView = { scope.launch { trackingService.sendPageView(it) } },
            onTrackingEvent = { scope.launch { trackingService.sendEvent(it) } },
            onFilePickerError = onError,
            onSwipeableInViewport = onToggle,
            onRequestAuthentication = onLogin,
            onRequestLogout = onLogout,
            onOpenProfile = onOpenLogin,
            onSerializationError = { onError() },
            authenticationState = authenticationState,
            galleryPosition = gallery.pagePosition,
            content = {},
        )
        gallery.Sheet()
    }
}
