/*
 * Captures the context, metadata, clients, enabled flag, state, scope and cache, so that a list of
 * WebViews can be turned into a SwipeRefreshLayout in one call.
 */
package ch.srf.android.webview

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.srf.android.tracking.metadata.AppMetaData
import kotlinx.coroutines.CoroutineScope

// Builds the web view from the captured clients, state and cache for the given list.
class WebViewListLambda(
    private val context: Context,
    private val data: AppMetaData,
    private val client: WebViewClient,
    private val chromeClient: WebChromeClient,
    private val enabled: Boolean,
    private val state: SrfWebViewState,
    private val scope: CoroutineScope,
    private val cache: WebViewCache,
) : Function1<List<WebView>, SwipeRefreshLayout> {
    /**
     * Each call passes the captured values and the list to buildSrfWebView, in that function's own
     * argument order.
     */
    override fun invoke(list: List<WebView>): SwipeRefreshLayout =
        buildSrfWebView(cache, data, client, chromeClient, enabled, state, context, scope, list)
}
