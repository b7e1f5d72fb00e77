/*
 * Exposes the WebView status as a Flow that callers can observe.
 */
package ch.srf.android.webview.bridge

import ch.srf.android.webview.WebViewStatus
import kotlinx.coroutines.flow.Flow

interface WebViewStatusListener {
    val status: Flow<WebViewStatus>
}
