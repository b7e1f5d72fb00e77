/*
 * Holds the observable state of a Compose web view screen and routes signals between the view, the
 * state and its observers. The view's callbacks move the status from Initializing or Dirty through
 * Loading to Finished or Error, and clear or fill the title and icon. Outgoing notifications go
 * through an event flow, from which the page metadata is also derived. Commands to the view go
 * through a replaying action flow. rememberCmsWebViewState keeps one instance across configuration
 * changes and restores an unfinished load as Dirty, so that the init block triggers a reload.
 */
package ch.srf.android.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.webview.WebViewEvent.PageMetaData
import ch.srf.android.webview.WebViewStatus.Dirty
import ch.srf.android.webview.WebViewStatus.Finished
import ch.srf.android.webview.WebViewStatus.Initializing
import ch.srf.android.webview.WebViewStatus.Loading
import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.toWebViewEvent
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A state object that can be used to control and observe changes to the [SrfWebView].
 *
 * State properties and methods that are to be called are meant to be called from the UI layer.
 */
@Stable
class SrfWebViewState(
    private val scope: CoroutineScope,
    val srfEnvironment: SrfEnvironment,
    webViewResource: WebViewResource,
    verticalScroll: Int = 0,
    status: WebViewStatus = WebViewStatus.Initializing,
    pageMetaData: WebViewEvent.PageMetaData? = null,
) {
    /**
     * Inside this class, only updateSwissTxtResultUrn replaces this, by copying a SwissTxt
     * resource with a new URN.
     */
    var webViewResource by mutableStateOf(webViewResource)
        private set

    /**
     * This is not part of the saver list, so it is false again after a restore.
     */
    internal var isOfflineMode by mutableStateOf(false)

    var status: WebViewStatus by mutableStateOf(status)
        private set

    var pageTitle: String? by mutableStateOf(null)
        private set

    private val _verticalScroll = MutableStateFlow(verticalScroll)
    val verticalScroll: StateFlow<Int> = _verticalScroll.asStateFlow()

    var pageIcon: Bitmap? by mutableStateOf(null)
        private set

    private val _event = MutableSharedFlow<WebViewEvent>()
    val event: Flow<WebViewEvent> = _event.asSharedFlow()
    val pageMetaData: StateFlow<WebViewEvent.PageMetaData?>

    init {
        // Collection starts eagerly in scope so PageMetaData events are captured even when nothing
        // observes this flow. Until the first such event, it holds the restored metadata.
        this.pageMetaData = event
            .filterIsInstance<WebViewEvent.PageMetaData>()
            .stateIn(scope, SharingStarted.Eagerly, pageMetaData)
        // Because the action flow replays its last value, the Reload action from this launch still
        // reaches a view that starts collecting later.
        if (status is WebViewStatus.Dirty) {
            scope.launch {
                reload()
            }
        }
    }

    // Actions to be carried out by the SrfWebView, triggered from the State object.

    private val _action = MutableSharedFlow<WebViewAction>(replay = 1)
    /**
     * With replay = 1, a new collector first receives the most recent action, for example a Reload
     * that was emitted before the view existed.
     */
    internal val action: SharedFlow<WebViewAction> = _action.asSharedFlow()

    /**
     * For a SwissTXT results URN, the last URL loaded by the webview is used as the new URN
     * once it differs from the URL of the current resource.
     */
    private fun updateSwissTxtResultUrn(url: String?) {
        val status = status
        // This is true, and the method stops, when the resource is not a SwissTXT results URN or
        // when the finished URL equals the current resource's decoded URL.
        val previousUrl = webViewResource.urn.nss !is SwissTxtNss.Results || (url == webViewResource.webViewUrl.toDecodedString())
        // The URN is only rewritten after a Finished status on a different URL. For example, a
        // Finished results page that then navigated elsewhere takes the new URL.
        if (status !is WebViewStatus.Finished || previousUrl) return
        webViewResource = when (val resource = webViewResource) {
            is WebViewResource.SwissTxt -> {
                if (url != null) {
                    // The status is refreshed with the new URL before the URN is derived from it.
                    this.status = WebViewStatus.Finished(url)
                    val newUrn = try {
                        URL(url).getSwissTxtUrn()
                    } catch (e: MalformedURLException) {
                        null
                    }
                    // A malformed URL, or a null URN from getSwissTxtUrn, keeps the existing URN.
                    resource.copy(urn = newUrn ?: resource.urn)
                } else resource
            }

            else -> resource
        }
    }

    internal fun onIconReceived(icon: Bitmap?) {
        pageIcon = icon
    }

    internal fun onIncomingEvent(event: IncomingEvent) {
        // Events with no WebViewEvent mapping are dropped. Emitting on a flow without replay
        // reaches only current collectors.
        event.toWebViewEvent(srfEnvironment)?.let { scope.launch { _event.emit(it) } }
    }

    internal fun onJsBridgeError(throwable: Throwable) {
        scope.launch { _event.emit(WebViewEvent.BridgeError(throwable)) }
    }

    fun onOpenLink(uri: Uri) {
        scope.launch { _event.emit(WebViewEvent.OpenLink(uri)) }
    }

    internal fun onPageFinished(url: String?) {
        // Only a Loading status becomes Finished, so an Error set during the load stays in place.
        if (status is WebViewStatus.Loading) {
            status = WebViewStatus.Finished(url)
        }
        updateSwissTxtResultUrn(url)
    }

    internal fun onPageStarted() {
        // Progress restarts at zero, and the previous page's title and icon are cleared until new
        // ones arrive.
        status = WebViewStatus.Loading(0f)
        pageTitle = null
        pageIcon = null
    }

    internal fun onProgressChanged(progress: Int) {
        if (status is WebViewStatus.Loading) {
            // Progress arrives as a percentage and is stored as a fraction, so 45 becomes 0.45f.
            // Updates outside Loading are ignored.
            status = WebViewStatus.Loading(progress / 100f)
        }
    }

    internal fun onReceivedError(error: WebViewError) {
        status = WebViewStatus.Error(error)
    }

    internal fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        scope.launch {
            // The callback travels inside the event so that the collector can hand the chosen file
            // URIs back to the web view.
            _event.emit(WebViewEvent.ChooseFile(filePathCallback, fileChooserParams))
        }
    }

    internal fun onTitleReceived(title: String?) {
        pageTitle = title
    }

    /**
     * Signal to the [SrfWebView] that it should reload its content, and emit a reload event.
     */
    suspend fun reload() {
        // The action is emitted before the event, so the view is told to reload before observers
        // hear about it.
        _action.emit(WebViewAction.Reload)
        _event.emit(WebViewEvent.Reload)
    }

    /**
     * Signal to the [SrfWebView] that it should scroll its [WebView] to the top position.
     */
    suspend fun scrollToTop() {
        _action.emit(WebViewAction.ScrollToTop)
    }

    fun setVerticalScroll(scrollY: Int) {
        _verticalScroll.value = scrollY
    }
}

val WebViewStatus.url: URL?
    get() = if (this is Finished) this.url?.let(::URL) else null

@Composable
fun rememberCmsWebViewState(
    webViewResource: WebViewResource,
    environment: SrfEnvironment,
    scope: CoroutineScope = rememberCoroutineScope(),
): SrfWebViewState {
    // The list positions 0 to 4 written by save must match the indexes read in restore. Restore
    // turns both Loading and Initializing into Dirty. Restore takes its environment from the saved
    // list, not from the environment argument.
    val saver = listSaver<SrfWebViewState, Any?>(
        save = {
            @Suppress("IMPLICIT_CAST_TO_ANY")
            listOf(
                it.webViewResource,
                it.status,
                it.pageMetaData.value,
                it.verticalScroll.value,
                it.srfEnvironment,
            )
        },
        restore = { stateList ->
            // A page that was still loading is restored as dirty so it gets loaded again
            val status = (stateList[1] as WebViewStatus)
                .takeUnless { it is Loading || it is Initializing }
                ?: Dirty
            val resource = (stateList.first() as WebViewResource)
            val pageMetaData = (stateList[2] as PageMetaData?)
            val verticalScroll = (stateList[3] as Int)
            val srfEnvironment = (stateList[4] as SrfEnvironment)
            SrfWebViewState(
                scope = scope,
                srfEnvironment = srfEnvironment,
                webViewResource = resource,
                verticalScroll = verticalScroll,
                status = status,
                pageMetaData = pageMetaData,
            )
        }
    )
    // Passing a different webViewResource discards the saved state and builds a new one with
    // Initializing status and scroll 0.
    return rememberSaveable(webViewResource, saver = saver) {
        SrfWebViewState(
            scope = scope,
            srfEnvironment = environment,
            webViewResource = webViewResource,
            verticalScroll = 0,
        )
    }
}
