/*
 * Two composable overloads show a bridge-enabled web page and pass what happens on the page to the
 * caller. The first overload builds a default state from the resource and environment and hands
 * everything to the second. The second overload starts the tracking collectors, copies
 * connectivity into `state.isOfflineMode`, and collects `state.event`, sending each event kind to
 * its callback. File-choose events are served by an activity-result launcher whose result goes to
 * a shared `UriProcessor`. The web view, its progress bar and the caller's content appear only
 * once `appInfo` is non-null and authentication is `Ready`.
 */
package ch.srf.android.webview

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.pageview.NavLevel1
import ch.srf.android.webview.bridge.AuthenticationState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A full [WebViewResource] screen with all of its bells and whistles: connectivity updates,
 * file picker, media players, article navigation.
 */
@Composable
fun SrfWebContent(
    isOnline: Boolean,
    level1: NavLevel1?,
    level2: String?,
    webViewCache: WebViewCache?,
    environment: SrfEnvironment,
    appInfo: AppInfo?,
    webViewResource: WebViewResource,
    mediaItem: MediaItem?,
    anchor: Anchor? = null,
    modifier: Modifier = Modifier,
    isTrackingEnabled: Boolean = false,
    useCache: Boolean = true,
    onOpenArticle: (UrnResource.Srf, Anchor?) -> Unit,
    onOpenLandingPage: (UrnResource.Srf, LandingPageTitle, Anchor?) -> Unit,
    onOpenGallery: (WebViewEvent) -> Unit,
    onOpenLink: (WebViewEvent, String?) -> Unit,
    onPlayMedia: (UrnResource) -> Unit,
    onStopMedia: (UrnResource) -> Unit,
    onOpenLiveCenter: (UrnResource.SwissTxt) -> Unit = {},
    onPlayHighlight: (UrnResource.Play, Long) -> Unit = { _, _ -> },
    onPageView: (PageView.Web) -> Unit,
    onTrackingEvent: (TrackingEvent) -> Unit,
    onTrackingStarted: () -> Unit = {},
    onFilePickerError: () -> Unit,
    onSwipeableInViewport: (Boolean) -> Unit = {},
    onSerializationError: (WebViewEvent.BridgeError) -> Unit,
    location: Location? = null,
    allowedLocations: Set<Location>? = null,
    autoLoad: Boolean = true,
    galleryPosition: GalleryPosition? = null,
    authenticationState: AuthenticationState,
    onRequestAuthentication: (String) -> Unit = {},
    onRequestLogout: (List<String>) -> Unit = {},
    onOpenProfile: () -> Unit = {},
    state: SrfWebViewState = rememberCmsWebViewState(webViewResource, environment),
    content: @Composable BoxScope.() -> Unit
) {
    // `environment` and `webViewResource` are used only to build the default `state`, so a caller
    // that passes its own state makes both of them unused. `forceOpenInSeparateActivity` and
    // `initialMode` are not passed on, so they keep their defaults of false and
    // `WebViewMode.Normal`.
    SrfWebContent(
        isOnline = isOnline,
        level1 = level1,
        level2 = level2,
        webViewCache = webViewCache,
        appInfo = appInfo,
        state = state,
        mediaItem = mediaItem,
        anchor = anchor,
        modifier = modifier,
        isTrackingEnabled = isTrackingEnabled,
        useCache = useCache,
        onOpenArticle = onOpenArticle,
        onOpenLandingPage = onOpenLandingPage,
        onOpenGallery = onOpenGallery,
        onOpenLink = onOpenLink,
        onPlayMedia = onPlayMedia,
        onStopMedia = onStopMedia,
        onOpenLiveCenter = onOpenLiveCenter,
        onPlayHighlight = onPlayHighlight,
        onPageView = onPageView,
        onTrackingEvent = onTrackingEvent,
        onTrackingStarted = onTrackingStarted,
        onFilePickerError = onFilePickerError,
        onSwipeableInViewport = onSwipeableInViewport,
        onRequestAuthentication = onRequestAuthentication,
        onRequestLogout = onRequestLogout,
        onOpenProfile = onOpenProfile,
        onSerializationError = onSerializationError,
        location = location,
        allowedLocations = allowedLocations,
        autoLoad = autoLoad,
        galleryPosition = galleryPosition,
        authenticationState = authenticationState,
        content = content
    )
}

/**
 * Shows the page of [state] with its loading indicator and forwards the page's events
 * to the given callbacks.
 */
@Composable
fun SrfWebContent(
    isOnline: Boolean,
    level1: NavLevel1?,
    level2: String?,
    webViewCache: WebViewCache?,
    appInfo: AppInfo?,
    state: SrfWebViewState,
    mediaItem: MediaItem?,
    anchor: Anchor? = null,
    modifier: Modifier = Modifier,
    isTrackingEnabled: Boolean = false,
    useCache: Boolean = true,
    onOpenArticle: (UrnResource.Srf, Anchor?) -> Unit,
    onOpenLandingPage: (UrnResource.Srf, LandingPageTitle, Anchor?) -> Unit,
    onOpenGallery: (WebViewEvent) -> Unit,
    onOpenLink: (WebViewEvent, String?) -> Unit,
    onPlayMedia: (UrnResource) -> Unit,
    onStopMedia: (UrnResource) -> Unit,
    onOpenLiveCenter: (UrnResource.SwissTxt) -> Unit = {},
    onPlayHighlight: (UrnResource.Play, Long) -> Unit = { _, _ -> },
    onPageView: (PageView.Web) -> Unit,
    onTrackingEvent: (TrackingEvent) -> Unit,
    onTrackingStarted: () -> Unit = {},
    onFilePickerError: () -> Unit,
    onSwipeableInViewport: (Boolean) -> Unit = {},
    onRequestAuthentication: (String) -> Unit = {},
    onRequestLogout: (List<String>) -> Unit = {},
    onOpenProfile: () -> Unit = {},
    onSerializationError: (WebViewEvent.BridgeError) -> Unit,
    location: Location? = null,
    allowedLocations: Set<Location>? = null,
    autoLoad: Boolean = true,
    galleryPosition: GalleryPosition? = null,
    forceOpenInSeparateActivity: Boolean = false,
    authenticationState: AuthenticationState,
    initialMode: WebViewMode? = WebViewMode.Normal,
    content: @Composable BoxScope.() -> Unit
) {
    // Both collectors run on every composition with the same `state` and the current tracking
    // flag, and report through the page-view and tracking callbacks.
    CollectWebPageViews(state, level1, level2, isTrackingEnabled, onPageView)
    CollectWebTrackingEvents(state, isTrackingEnabled, onTrackingEvent, onTrackingStarted)
    // Listen for connectivity updates.
    val latestIsOnline by rememberUpdatedState(isOnline)
    // The effect is keyed only on `state`, so a new `isOnline` value does not restart it.
    // `rememberUpdatedState` feeds the new value in, and `snapshotFlow` emits it. `snapshotFlow`
    // emits the current value first and then each distinct change. For example, starting with
    // `isOnline = false` sets `isOfflineMode = true` at once, and a later switch to true sets it
    // back to false.
    LaunchedEffect(state) {
        snapshotFlow { latestIsOnline }
            .onEach { state.isOfflineMode = !it }
            .launchIn(this)
    }
    // The callbacks are held through `rememberUpdatedState` so the long-running event collector
    // below always calls the newest lambda. Without this, a recomposition with new lambdas would
    // either restart collection or leave the old ones in use.
    val latestOnOpenArticle by rememberUpdatedState(onOpenArticle)
    val latestOnOpenLandingPage by rememberUpdatedState(onOpenLandingPage)
    val latestOnOpenGallery by rememberUpdatedState(onOpenGallery)
    val latestOnOpenLink by rememberUpdatedState(onOpenLink)
    val latestOnPlayMedia by rememberUpdatedState(onPlayMedia)
    val latestOnStopMedia by rememberUpdatedState(onStopMedia)
    val latestOnOpenLiveCenter by rememberUpdatedState(onOpenLiveCenter)
    val latestOnPlayHighlight by rememberUpdatedState(onPlayHighlight)
    val latestOnSerializationError by rememberUpdatedState(onSerializationError)
    // Listen to file picker requests.
    val uriProcessor = remember { UriProcessor() }
    // `GetContent` returns a null uri when the user cancels. Whether that counts as
    // `ProcessResult.Failure` depends on `UriProcessor`, which also holds the `filePathCallback`
    // stored by the `ChooseFile` branch.
    val filePickerLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent(),
            onResult = { uri ->
                if (uriProcessor.process(uri) == ProcessResult.Failure) {
                    onFilePickerError()
                }
            })
    // These callbacks are wrapped for the same reason as the ones above, even though they are
    // declared after the launcher.
    val latestOnSwipeableInViewport by rememberUpdatedState(onSwipeableInViewport)
    val latestOnRequestAuthentication by rememberUpdatedState(onRequestAuthentication)
    val latestOnRequestLogout by rememberUpdatedState(onRequestLogout)
    val latestOnOpenProfile by rememberUpdatedState(onOpenProfile)
    // Listen to WebView events.
    LaunchedEffect(state, uriProcessor, filePickerLauncher) {
        // `launchIn(this)` ties collection to the effect's scope. Collection is cancelled when the
        // composable leaves, and restarted when `state`, `uriProcessor` or the launcher instance
        // changes. Event kinds with no branch here reach `else` and are dropped.
        state.event
            .onEach { event ->
                when (event) {
                    is WebViewEvent.OpenArticle -> {
                        latestOnOpenArticle.invoke(event.urn, event.anchor)
                    }

                    is WebViewEvent.OpenLandingPage -> {
                        latestOnOpenLandingPage.invoke(
                            event.urn, event.title, event.anchor
                        )
                    }

                    is WebViewEvent.OpenLink -> {
                        // The link event is passed along with the URL of the page currently shown,
                        // as a string. That value is null when the status has no URL.
                        latestOnOpenLink.invoke(event, state.status.url?.toString())
                    }

                    is WebViewEvent.OpenImageGallery -> {
                        latestOnOpenGallery.invoke(event)
                    }

                    is WebViewEvent.PlayAudio -> {
                        // Audio, video and both livestream kinds all go to the single
                        // `onPlayMedia`, so the caller can only tell them apart by the urn.
                        latestOnPlayMedia.invoke(event.urn)
                    }

                    is WebViewEvent.PlayVideo -> {
                        latestOnPlayMedia.invoke(event.urn)
                    }

                    is WebViewEvent.PlayAudioLivestream -> {
                        latestOnPlayMedia.invoke(event.urn)
                    }

                    is WebViewEvent.PlayVideoLivestream -> {
                        latestOnPlayMedia.invoke(event.urn)
                    }

                    is WebViewEvent.StopMedia -> {
                        latestOnStopMedia.invoke(event.urn)
                    }

                    is WebViewEvent.OpenLiveCenter -> {
                        latestOnOpenLiveCenter.invoke(event.urn)
                    }

                    is WebViewEvent.PlayHighlight -> {
                        // `startTime` is passed through unchanged as the `Long` that
                        // `onPlayHighlight` expects.
                        latestOnPlayHighlight.invoke(event.urn, event.startTime)
                    }

                    is WebViewEvent.ChooseFile -> {
                        uriProcessor.filePathCallback = event.filePathCallback
                        filePickerLauncher.launch("*/*")
                    }

                    is WebViewEvent.BridgeError -> {
                        // Bridge errors are passed on whole, so the caller gets every detail the
                        // event carries.
                        latestOnSerializationError.invoke(event)
                    }

                    is WebViewEvent.SwipeableInViewport -> {
                        // `visible` is passed through as is, so the caller learns each time a
                        // swipeable element enters or leaves the viewport.
                        latestOnSwipeableInViewport.invoke(event.visible)
                    }

                    is WebViewEvent.RequestAuthentication -> {
                        latestOnRequestAuthentication.invoke(event.clientId)
                    }

                    is WebViewEvent.RequestLogout -> {
                        // Logout carries a list of client ids, whereas authentication requests
                        // carry a single id.
                        latestOnRequestLogout.invoke(event.clientIds)
                    }

                    is WebViewEvent.OpenProfile -> {
                        latestOnOpenProfile.invoke()
                    }

                    else -> Unit
                }
            }
            .launchIn(this)
    }
    Box(modifier = modifier) {
        // When `appInfo` is null or authentication is not `Ready`, the `Box` stays empty and not
        // even `content` is shown. The `is` check smart-casts `authenticationState` so that
        // `authenticationItems` can be read. `takeIf { useCache }` passes null as the cache
        // whenever `useCache` is false, even if a cache was supplied.
        if (appInfo != null && authenticationState is AuthenticationState.Ready) {
            // Mobile Bridge-enabled WebView.
            SrfWebView(
                state = state,
                appInfo = appInfo,
                cache = webViewCache.takeIf { useCache },
                mode = initialMode,
                item = mediaItem,
                initialAnchor = anchor,
                location = location,
                set = allowedLocations,
                position = galleryPosition,
                authItems = authenticationState.authenticationItems
            )
            // Reading `status` into a local lets the `Loading` check smart-cast, because
            // `state.status` is a property that can change between the check and the read of
            // `progress`.
            val status = state.status
            if (status is WebViewStatus.Loading) {
                WebViewProgressIndicator(
                    progress = status.progress,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // `content` is placed last in the `Box`, so it is drawn above the web view and the
            // progress indicator.
            content()
        }
    }
}
