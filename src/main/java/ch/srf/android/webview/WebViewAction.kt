/*
 * Declares two action constants, Reload and ScrollToTop, with no further state.
 */
package ch.srf.android.webview

enum class WebViewAction {
    Reload, ScrollToTop
}
