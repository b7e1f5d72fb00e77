package ch.srf.android.webview

import android.webkit.WebChromeClient

/**
 * Zero-argument callbacks over either a RefreshableWebView or a
 * CustomViewCallback, picked by `kind`.
 */
class WebViewTeardown(
    private val kind: Int,
    private val target: Any,
) : () -> Any? {
    /**
     * Any kind other than 0 is treated as a custom-view callback, so a wrong kind fails with a
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        // Kind 0 expects target to be a RefreshableWebView; the cast fails otherwise.
        0 -> releaseWebView(target as RefreshableWebView)
        else -> releaseCustomView(target as WebChromeClient.CustomViewCallback)
    }
}
