/*
 * Supplies Compose previews with one value of each WebViewError variant, so a preview using this
 * provider renders once per error.
 */
package ch.srf.android.webview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class WebViewErrorProvider : PreviewParameterProvider<WebViewError> {
    override val values: Sequence<WebViewError> =
        WebViewError.Http(
            code = -2,
            description = "net::ERR_INTERNET_DISCONNECTED",
        ).let {
            // Order is Resource, then the Http value bound by let, then Ssl.
            sequenceOf(
                WebViewError.Resource,
                it,
                WebViewError.Ssl(
                    403, "https://www.some-url.com/",
                )
            )
        }
}
