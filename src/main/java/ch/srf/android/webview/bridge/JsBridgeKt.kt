/*
 * Turns a WebMessagePortCompat callback into a Flow of message strings. It also offers a
 * composable that builds a WebViewJsBridge and keeps it across recompositions. The bridge reads
 * the WebView status from a flow that follows the Compose state.
 */
package ch.srf.android.webview.bridge

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewStatus
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal val WebMessagePortCompat.messageData: Flow<String?>
    get() = callbackFlow {
        setWebMessageCallback(object : WebMessagePortCompat.WebMessageCallbackCompat() {
            override fun onMessage(port: WebMessagePortCompat, message: WebMessageCompat?) {
                // trySend drops a message when the channel buffer is full, and a message without
                // data is sent as null.
                trySend(message?.data)
            }
        })

        // Suspends until collection stops, which keeps the callback registered meanwhile.
        awaitClose()
    }

/**
 * The bridge is rebuilt only when webView, scope or state changes, so a new initializeEvent alone
 * keeps the old bridge.
 */
@Composable
fun rememberWebViewJsBridge(
    webView: WebView,
    scope: CoroutineScope = rememberCoroutineScope(),
    state: SrfWebViewState,
    initializeEvent: OutgoingEvent.Initialize
): WebViewJsBridge = remember(webView, scope, state) {
    WebViewJsBridge(
        webView = webView,
        scope = scope,
        statusListener = object : WebViewStatusListener {
            // snapshotFlow emits the current status on collection, then again each time it
            // changes.
            override val status: Flow<WebViewStatus> get() = snapshotFlow { state.status }
        },
        initializeEvent = initializeEvent
    )
}
