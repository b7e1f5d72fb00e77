/*
 * Hosts a WebView inside a pull-to-refresh container and links it to an SrfWebViewState through a
 * JavaScript bridge. Incoming bridge events and errors flow into the state, while the composable's
 * parameters are turned into outgoing events whenever they change. State actions, offline mode and
 * lifecycle events drive the WebView directly. The view itself is remembered across recompositions
 * and saved with rememberSaveable, optionally shared through a WebViewCache. An error screen
 * replaces the WebView on failure, and a full-screen custom view from the chrome client is shown
 * in a bottom sheet.
 */
package ch.srf.android.webview

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.MediaItem
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.JsBridge
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toInitializeEvent
import ch.srf.android.webview.bridge.event.toJumpToAnchorEvent
import ch.srf.android.webview.bridge.event.PlaybackState
import ch.srf.android.webview.bridge.event.toMediaPlaybackStatusEvent
import ch.srf.android.webview.bridge.event.toSetAuthenticationItemsEvent
import ch.srf.android.webview.bridge.event.toSetImageGalleryIndexEvent
import ch.srf.android.webview.bridge.event.toSetMeteoFavoritesEvent
import ch.srf.android.webview.bridge.event.toSetUserLocationEvent
import ch.srf.android.webview.bridge.event.toSetViewModeEvent
import ch.srf.android.webview.bridge.rememberWebViewJsBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * Delegates to the overload below with a null bridge, so that overload remembers its own bridge
 * for the created WebView.
 */
@Composable
public fun SrfWebView(
    state: SrfWebViewState,
    appInfo: AppInfo,
    modifier: Modifier = Modifier,
    cache: WebViewCache? = null,
    showToolbar: Boolean = true,
    mode: WebViewMode? = WebViewMode.Normal,
    item: MediaItem? = null,
    initialAnchor: Anchor? = null,
    location: Location? = null,
    set: Set<Location>? = null,
    pullToRefreshEnabled: Boolean = true,
    position: GalleryPosition? = null,
    preventHorizontalSwipe: Boolean = false,
    authItems: List<AuthenticationItem> = emptyList()
) {
    SrfWebView(state, appInfo, null as JsBridge?, modifier, cache, showToolbar, mode, item, initialAnchor, location, set, pullToRefreshEnabled, position, preventHorizontalSwipe, authItems)
}

@Composable
public fun SrfWebView(
    state: SrfWebViewState,
    appInfo: AppInfo,
    bridge: JsBridge?,
    modifier: Modifier = Modifier,
    cache: WebViewCache? = null,
    showToolbar: Boolean = true,
    mode: WebViewMode? = WebViewMode.Normal,
    item: MediaItem? = null,
    initialAnchor: Anchor? = null,
    location: Location? = null,
    set: Set<Location>? = null,
    pullToRefreshEnabled: Boolean = true,
    position: GalleryPosition? = null,
    preventHorizontalSwipe: Boolean = false,
    authItems: List<AuthenticationItem> = emptyList()
) {
    val exceptionReporter = LocalExceptionReporter.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val client: WebViewClient = rememberWebViewClient(state, exceptionReporter)
    // The chrome client fills these two states through its callback; while customView is non-null,
    // WebViewWithCustomView shows it in a bottom sheet.
    val customView = remember { mutableStateOf<View?>(null) }
    val customViewCallback = remember { mutableStateOf<WebChromeClient.CustomViewCallback?>(null) }
    val chromeClient = rememberWebChromeClient(state) { view, callback ->
        customView.value = view
        customViewCallback.value = callback
    }
    val refreshableWebView = rememberRefreshableWebView(cache, state, pullToRefreshEnabled, appInfo.metadata, client, chromeClient)

    // A supplied bridge is used as is; otherwise one is remembered for this WebView, with an
    // initialize event built from appInfo, showToolbar and authItems.
    val webViewJsBridge = bridge ?: rememberWebViewJsBridge(
        webView = refreshableWebView.webView,
        state = state,
        initializeEvent = appInfo.toInitializeEvent(showToolbar, authItems)
    )

    // Keyed on state and bridge, so both collectors are cancelled and restarted if either is
    // replaced.
    LaunchedEffect(state, webViewJsBridge) {
        webViewJsBridge.event.onEach(state::onIncomingEvent).launchIn(this)
        webViewJsBridge.error.onEach(state::onJsBridgeError).launchIn(this)
    }

    // Keyed only on the bridge, so the anchor is sent once per bridge and a new anchor value alone
    // sends nothing; setting initialAnchor to null removes the effect from composition.
    if (initialAnchor != null) {
        LaunchedEffect(webViewJsBridge) {
            webViewJsBridge.sendEvent(initialAnchor.value.toJumpToAnchorEvent())
        }
    }

    // The long-running effect below reads these delegates, so it sees the latest arguments without
    // being restarted on every recomposition.
    val currentShowToolbar by rememberUpdatedState(showToolbar)
    val currentMode by rememberUpdatedState(mode)
    val currentItem by rememberUpdatedState(item)
    val currentLocation by rememberUpdatedState(location)
    val currentLocations by rememberUpdatedState(set)
    val currentPosition by rememberUpdatedState(position)
    val currentAuthItems by rememberUpdatedState(authItems)

    // Keeps the web content in sync with the latest parameter values.
    LaunchedEffect(webViewJsBridge) {
        launch {
            // Media changes go through mapToOutgoingEvent, which turns a switch of item into stop
            // and play events.
            snapshotFlow { currentItem }
                .mapToOutgoingEvent()
                .collect { webViewJsBridge.sendEvent(it) }
        }
        // One flow per value, so a parameter change sends only the event of that value.
        launch {
            snapshotFlow { currentShowToolbar }
                .map { OutgoingEvent.SetAutoplay(OutgoingEvent.SetAutoplayPayload(it)) }
                .collect { webViewJsBridge.sendEvent(it) }
        }
        // Null values are filtered out, so changing one of these parameters to null sends no event
        // at all.
        launch { snapshotFlow { currentMode }.filterNotNull().map { it.toSetViewModeEvent() }.collect { webViewJsBridge.sendEvent(it) } }
        launch { snapshotFlow { currentPosition }.filterNotNull().map { it.toSetImageGalleryIndexEvent() }.collect { webViewJsBridge.sendEvent(it) } }
        launch { snapshotFlow { currentLocation }.filterNotNull().map { it.toSetUserLocationEvent() }.collect { webViewJsBridge.sendEvent(it) } }
        launch { snapshotFlow { currentLocations }.filterNotNull().map { it.toSetMeteoFavoritesEvent() }.collect { webViewJsBridge.sendEvent(it) } }
        // Not wrapped in launch, so it suspends the effect's own coroutine and must stay last;
        // because each snapshotFlow emits its current value first, every non-null value is sent
        // once when the effect starts.
        snapshotFlow { currentAuthItems }.map { it.toSetAuthenticationItemsEvent() }.collect { webViewJsBridge.sendEvent(it) }
    }

    // Reruns when offline mode flips: true sets LOAD_CACHE_ONLY, false sets LOAD_DEFAULT, and
    // going back online while the status is Error also triggers a reload.
    LaunchedEffect(state.isOfflineMode, refreshableWebView) {
        refreshableWebView.webView.settings.cacheMode = getCacheMode(state.isOfflineMode)
        if (!state.isOfflineMode && state.status is WebViewStatus.Error) {
            state.reload()
        }
    }

    LaunchedEffect(state, refreshableWebView) {
        // Each WebViewAction emitted by the state is applied to the WebView through act.
        state.action.onEach(refreshableWebView.webView::act).launchIn(this)
    }

    // A load still marked Loading when the screen resumes is started again with a reload.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        refreshableWebView.webView.onResume()
        if (state.status is WebViewStatus.Loading) {
            coroutineScope.launch { state.reload() }
        }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        refreshableWebView.webView.onPause()
    }

    WebViewWithCustomView(customView.value, customViewCallback.value, state, modifier, refreshableWebView, preventHorizontalSwipe, pullToRefreshEnabled)
}

/**
 * Either the error screen or the WebView is composed, never both; the RefreshableWebView instance
 * is remembered by the caller, so it survives while the error screen is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WebViewWithCustomView(
    customView: View?,
    customViewCallback: WebChromeClient.CustomViewCallback?,
    state: SrfWebViewState,
    modifier: Modifier,
    webView: RefreshableWebView,
    preventHorizontalSwipe: Boolean,
    pullToRefreshEnabled: Boolean
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val status: WebViewStatus = state.status
    if (status is WebViewStatus.Error) {
        ErrorState(status.error, { coroutineScope.launch { state.reload() } })
    } else {
        AndroidView({ webView }, modifier, { it.update(state, preventHorizontalSwipe, pullToRefreshEnabled) })
    }
    // Remembered outside the condition so the sheet state is kept whether or not a custom view is
    // present; skipping the partial state opens the sheet fully.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (customView != null) {
        // Dismissing only reports onCustomViewHidden to the chrome client; the sheet stays until
        // that path clears customView.
        ModalBottomSheet(
            onDismissRequest = { customViewCallback?.onCustomViewHidden() },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            containerColor = Color.Black,
            dragHandle = {},
            contentWindowInsets = { WindowInsets.systemBars },
            properties = ModalBottomSheetProperties()
        ) {
            AndroidView({ customView }, Modifier.fillMaxSize())
        }
    }
}

/**
 * Runs as AndroidView's update block, so it repeats on recompositions that read changed state and
 * must not redo work that is already done.
 */
private fun RefreshableWebView.update(
    state: SrfWebViewState,
    preventHorizontalSwipe: Boolean,
    pullToRefreshEnabled: Boolean
) {
    val status: WebViewStatus = state.status
    // A Finished status stops the pull-to-refresh indicator, ending a refresh started by the swipe
    // gesture.
    if (status is WebViewStatus.Finished) {
        isRefreshing = false
    }
    val newUrl: String = state.webViewResource.webViewUrl.toDecodedString()
    // Loading only when the current URL differs keeps repeated updates from reloading the page.
    if (webView.getUrl() != newUrl) {
        println("Loading WebView URL: $newUrl")
        webView.loadUrl(newUrl)
    }
    if (preventHorizontalSwipe) {
        webView.setOnTouchListener(PreventAccidentalHorizontalSwipe())
    }
    // The listener is replaced on every update; it reports only vertical movement, so purely
    // horizontal scrolling leaves the state untouched.
    webView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        if (scrollY != oldScrollY) {
            state.setVerticalScroll(scrollY)
        }
    }
    isEnabled = pullToRefreshEnabled
}

internal fun WebView.act(
    action: WebViewAction
) {
    when (action) {
        WebViewAction.ScrollToTop -> {
            scrollToTop(this)
        }
        WebViewAction.Reload -> {
            reload()
        }
    }
}

/**
 * Cms resources are light only for the Light variant, SwissTxt resources are never light, and any
 * other subtype throws NoWhenBranchMatchedException.
 */
public fun WebViewResource.isLight(): Boolean {
    return if (this is WebViewResource.Cms) {
        variant == WebViewVariant.Light
    } else {
        if (this is WebViewResource.SwissTxt) {
            false
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}

// Emits an event only when the playing media changes.
private fun Flow<MediaItem?>.mapToOutgoingEvent(): Flow<OutgoingEvent> {
    // Held outside transform, so the last item is remembered across emissions for the single
    // collection made in SrfWebView.
    var previousPlayingMedia: MediaItem? = null
    // Example: null then A emits PLAYING A; A then B emits STOPPED A and PLAYING B; B then null
    // emits STOPPED B; A then A emits nothing.
    return transform { playingMedia ->
        if (playingMedia != previousPlayingMedia) {
            // the previous item stops before the new one plays
            previousPlayingMedia?.let { emit(it.toMediaPlaybackStatusEvent(PlaybackState.STOPPED)) }
            playingMedia?.let { emit(it.toMediaPlaybackStatusEvent(PlaybackState.PLAYING)) }
        }
        previousPlayingMedia = playingMedia
    }
}

/**
 * Configures the container and its WebView in place and returns the same instance, so it serves
 * both newly created and cached views.
 */
private fun applyConfig(
    swipeRefreshWebView: RefreshableWebView,
    appMetaData: AppMetaData,
    viewClient: WebViewClient,
    chromeClient: WebChromeClient,
    isPullToRefreshEnabled: Boolean,
    webViewCacheMode: Int = WebSettings.LOAD_DEFAULT,
    onRefresh: () -> Unit
): RefreshableWebView {
    swipeRefreshWebView.isEnabled = isPullToRefreshEnabled
    // A pull-to-refresh gesture calls onRefresh, which in rememberRefreshableWebView launches
    // state.reload.
    swipeRefreshWebView.setOnRefreshListener { onRefresh() }
    val view: WebView = swipeRefreshWebView.webView
    view.setWebChromeClient(chromeClient)
    view.setWebViewClient(viewClient)

    val settings: WebSettings = view.settings
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.mediaPlaybackRequiresUserGesture = false
    // Appends the app's user agent, built without the OS version, to the WebView's default string,
    // keeping the default part in front.
    settings.userAgentString = "${settings.userAgentString} ${appMetaData.toUserAgent(includeOsVersion = false).value}"
    settings.cacheMode = webViewCacheMode
    // A StubJsInterface instance is exposed to page scripts under the name SRFApp.
    view.addJavascriptInterface(StubJsInterface(), "SRFApp")
    return swipeRefreshWebView
}

// Offline mode serves content from the cache only.
private fun getCacheMode(offline: Boolean): Int {
    return if (offline) WebSettings.LOAD_CACHE_ONLY else WebSettings.LOAD_DEFAULT
}

/**
 * Wraps the context in the AppCompat DayNight theme, so the created WebView follows the light or
 * dark mode of the device.
 */
private fun getLightDarkWebViewContext(context: Context): ContextThemeWrapper {
    return ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_DayNight)
}

private fun scrollToTop(webView: WebView) {
    // The animator sets the "scrollY" property by name through its setter, moving from the current
    // offset to 0 over 400 ms.
    val animator = ObjectAnimator.ofInt(webView, "scrollY", webView.scrollY, 0).apply { duration = 400 }
    animator.start()
}

/**
 * The first composition creates a configured view and stores it in the cache. On restore, a cached
 * view is reused and reconfigured without applying the saved bundle; without one, a new view is
 * created, given the saved WebView state and cached. The clients and settings captured here come
 * from the composition that created or restored the view; later arguments do not reconfigure it.
 */
@Composable
private fun rememberRefreshableWebView(
    cache: WebViewCache?,
    state: SrfWebViewState,
    pullToRefreshEnabled: Boolean,
    data: AppMetaData,
    client: WebViewClient,
    chromeClient: WebChromeClient
): RefreshableWebView {
    val context: Context = LocalContext.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Reloads in the composition's scope, so a refresh still running when this composable leaves
    // composition is cancelled.
    fun onRefresh() {
        coroutineScope.launch { state.reload() }
    }

    return rememberSaveable(
        saver = listSaver<RefreshableWebView, Bundle>(
            save = {
                val bundle = Bundle()
                it.webView.saveState(bundle)
                listOf(bundle)
            },
            restore = { savedState ->
                cache?.webView?.let { cachedWebView ->
                    applyConfig(cachedWebView, data, client, chromeClient, pullToRefreshEnabled, getCacheMode(state.isOfflineMode), ::onRefresh)
                } ?: applyConfig(RefreshableWebView(getLightDarkWebViewContext(context)), data, client, chromeClient, pullToRefreshEnabled, getCacheMode(state.isOfflineMode), ::onRefresh).also { view ->
                    view.webView.restoreState(savedState.first())
                    // Storing the restored view lets later restores reuse it instead of building
                    // another WebView.
                    cache?.webView = view
                }
            }
        )
    ) {
        applyConfig(RefreshableWebView(getLightDarkWebViewContext(context)), data, client, chromeClient, pullToRefreshEnabled, getCacheMode(state.isOfflineMode), ::onRefresh).also { view ->
            cache?.webView = view
        }
    }
}
