/*
 * Picks a value for the given web view state by id: 0 gives an int state holding its current
 * vertical scroll, any other id a JS bridge.
 */
package ch.srf.sport.web

import androidx.compose.runtime.mutableIntStateOf

import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.bridge.WebViewJsBridge

class WebViewScrollLambda(
    private val state: SrfWebViewState,
    private val id: Int,
) : () -> Any {

    override fun invoke(): Any {
        val srfWebViewState = this.state
        return when (this.id) {
            0 -> mutableIntStateOf(srfWebViewState.verticalScroll.value.toInt())
            // Creates the JS bridge bound to the given web view state
            else -> WebViewJsBridge(srfWebViewState)
        }
    }
}
