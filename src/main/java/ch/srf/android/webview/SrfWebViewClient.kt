/*
 * Routes WebViewClient callbacks into SrfWebViewState: page start and finish, main-frame load
 * failures as typed WebViewError values, and link navigations, which are never loaded inside the
 * WebView itself. HTTP basic-auth challenges for the CMS test realm are answered here, and the
 * matching 401 response is kept from showing up as an error.
 */
package ch.srf.android.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ch.srf.android.network.ExceptionReporter

class SrfWebViewClient(
    private val state: SrfWebViewState,
    private val exceptionReporter: ExceptionReporter,
) : WebViewClient() {
    override fun onPageFinished(
        view: WebView,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        state.onPageFinished(url)
    }

    override fun onPageStarted(
        view: WebView,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
        state.onPageStarted()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Failures of images, scripts or other subresources are ignored, so only the page itself
        // produces an error state.
        if (request?.isForMainFrame == true) {
            state.onReceivedError(WebViewError.Resource)
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
    ) {
        // The test credentials go only to the CMS host this page is loaded from.
        if (realm == "testing" && host == (state.webViewResource as? WebViewResource.Cms)?.host?.value) {
            handler?.proceed("USERNAME", "PASSWORD")
        } else {
            // Any other host or realm falls back to the default handling, which cancels the
            // request.
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame != true) return
        // A 401 from the test realm also reaches onReceivedHttpAuthRequest, which answers it, so
        // it is not reported as an error.
        if (errorResponse?.isKnownAuthError() == true) return

        state.onReceivedError(WebViewError.Http(errorResponse?.statusCode, errorResponse?.reasonPhrase))
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        // The default implementation cancels the load, so the page is not shown over the bad
        // certificate and only the error is recorded.
        super.onReceivedSslError(view, handler, error)
        state.onReceivedError(
            WebViewError.Ssl(
                error?.primaryError,
                error?.url,
            ),
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Any navigation the WebView asks about is treated as unexpected and is reported with the
        // current resource and the target URL.
        exceptionReporter.record(Throwable("InvalidNavigation: ${state.webViewResource} -> ${request?.url}"))
        request?.url?.let { state.onOpenLink(it) }
        // Returning true stops WebView from loading the URL, so the link is opened only through
        // state.onOpenLink.
        return true
    }
}
