package ch.srf.android.webview

/**
 * Two outcomes only.
 */
private enum class ProcessResult {
    Success,
    Failure,
}
