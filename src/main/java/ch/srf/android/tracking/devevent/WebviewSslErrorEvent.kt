package ch.srf.android.tracking.devevent

/**
 * Dev event for an SSL error received on a Webview request
 */
data class WebviewSslErrorEvent(
    val webviewSslError: String
) : DevEvent(
    name = "webview_ssl_error",
    params = mapOf(
        "webviewSslError" to webviewSslError
    )
)
