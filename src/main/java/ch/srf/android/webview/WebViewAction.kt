package ch.srf.android.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.coroutines.CoroutineScope

/**
 * One-argument callbacks over a captured target, picked by `kind`.
 */
class WebViewAction(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    /**
     * The kind must match the runtime types of target and arg; any mismatch throws
     * ClassCastException at invoke time.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> attachContext(target as View, arg as Context)
        1 -> configureWebView(target as RefreshableWebView, arg as Context)
        // The list cast is unchecked, so a wrong element type only fails later when elements are
        // read.
        2 -> collectWebViewList(target as CoroutineScope, arg as List<WebView>)
        else -> progressDescription(target as String, arg as SemanticsPropertyReceiver)
    }
}
