package ch.srf.android.webview

/**
 * Two outcomes only.
 */
internal enum class ProcessResult {
    Success,
    Failure,
}
