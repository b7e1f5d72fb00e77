/*
 * Connects a WebView page to Kotlin through a WebMessage channel. Each finished page load opens a
 * channel, posts the JS port to the page along with the serialized initialize event, and shares
 * the newest channel. String messages arriving on the native port are parsed with Moshi into
 * incoming events. Outgoing events are serialized and posted on that same port. Failures in
 * channel setup, parsing and sending are emitted on the error flow instead of being thrown.
 */
package ch.srf.android.webview.bridge

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import ch.srf.android.webview.WebViewStatus
import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.getIncomingEventAdapterFactory
import ch.srf.android.webview.bridge.event.OutgoingEventAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

@ExperimentalStdlibApi
@ExperimentalCoroutinesApi
@Suppress("unused")
class WebViewJsBridge(
    private val webView: WebView,
    scope: CoroutineScope,
    statusListener: WebViewStatusListener,
    initializeEvent: OutgoingEvent.Initialize,
) : JsBridge {

    /**
     * One Moshi instance holds both adapter factories, so the same adapters serialize the
     * initialize and outgoing events and parse incoming ones.
     */
    private val moshi = Moshi.Builder().add(OutgoingEventAdapterFactory).add(getIncomingEventAdapterFactory()).build()

    // Every finished page load gets a new message channel; the JS end is handed to the page with the initialize event.
    private val ports = statusListener
        .status
        .filterIsInstance<WebViewStatus.Finished>()
        .map { WebViewCompat.createWebMessageChannel(webView).let { (native, js) -> Ports(native, js) } }
        .onEach { ports ->
            WebViewCompat.postWebMessage(
                webView,
                WebMessageCompat(moshi.adapter<OutgoingEvent>().toJson(initializeEvent), arrayOf(ports.js)),
                Uri.EMPTY,
            )
        }
        .catch { error.emit(it) }
        .shareIn(scope, SharingStarted.Lazily, replay = 1)

    /**
     * flatMapLatest drops the previous channel's messages once a new page load replaces it. A
     * message that fails to parse is emitted as an error and then removed by mapNotNull, so the
     * event flow keeps running.
     */
    override val event = ports.flatMapLatest { ports ->
        ports.native
            .messageData
            .filterIsInstance<String>()
            .map {
                @Suppress("BlockingMethodInNonBlockingContext")
                runCatching { moshi.adapter<IncomingEvent>().fromJson(it) }
            }
    }.onEach { e ->
        e.onFailure { error.emit(it) }
    }.mapNotNull { it.getOrNull() }

    /**
     * There is no replay, so an error emitted while nothing collects is lost, and emit suspends
     * until the collectors present have taken it.
     */
    override val error = MutableSharedFlow<Throwable>()

    override suspend fun sendEvent(outgoingEvent: OutgoingEvent) {
        // The first collection starts the lazily shared channel flow. The call suspends until a
        // page has finished loading at least once, and replay = 1 then yields the newest channel.
        val currentPorts = ports.first()
        try {
            currentPorts.native.postMessage(
                WebMessageCompat(moshi.adapter<OutgoingEvent>().toJson(outgoingEvent), null),
            )
        } catch (e: Throwable) {
            // A send failure is reported here and not rethrown, so the caller returns normally.
            error.emit(e)
        }
    }
}
