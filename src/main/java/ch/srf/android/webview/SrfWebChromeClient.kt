/*
 * Forwards WebChromeClient events from a WebView into SrfWebViewState. Load progress, page icon,
 * title and file-chooser requests go to the state, while fullscreen custom views go to the
 * setCustomView callback supplied by the caller.
 */
package ch.srf.android.webview

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class SrfWebChromeClient(
    private val state: SrfWebViewState,
    private val setCustomView: (View?, WebChromeClient.CustomViewCallback?) -> Unit,
) : WebChromeClient() {
    // Transparent 1x1 bitmap used as the video poster
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.TRANSPARENT) }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // Passing nulls tells the caller to drop the fullscreen view that onShowCustomView handed
        // over.
        setCustomView(null, null)
    }

    override fun onProgressChanged(
        view: WebView,
        newProgress: Int,
    ) {
        super.onProgressChanged(view, newProgress)
        state.onProgressChanged(newProgress)
    }

    override fun onReceivedIcon(
        view: WebView,
        icon: Bitmap?,
    ) {
        super.onReceivedIcon(view, icon)
        state.onIconReceived(icon)
    }

    override fun onReceivedTitle(
        view: WebView,
        title: String?,
    ) {
        super.onReceivedTitle(view, title)
        state.onTitleReceived(title)
    }

    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?,
    ) {
        super.onShowCustomView(view, callback)
        // The view and its callback go to the caller together, so the caller can later use the
        // callback to leave fullscreen.
        setCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        state.onShowFileChooser(filePathCallback, fileChooserParams)
        // Returning true tells WebView to wait on filePathCallback, which makes the state
        // responsible for invoking it.
        return true
    }
}
