package ch.srf.android.webview

/**
 * Enum describing the available modes of how the web view behaves.
 */
enum class WebViewMode {
    /** WebView behaves normally. */
    Normal,

    /** WebView behaves in a compact way. */
    Compact
}
