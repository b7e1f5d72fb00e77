/*
 * Holds at most one RefreshableWebView, which stays null until assigned.
 */
package ch.srf.android.webview

class WebViewCache {
    var webView: RefreshableWebView? = null
}
