/*
 * A suspending handler that forwards each received action to the web view's act.
 */
package ch.srf.android.webview

import android.webkit.WebView

internal fun webViewActionHandler(webView: WebView): suspend (WebViewAction) -> Unit = {
    webView.act(
        it
    )
}
