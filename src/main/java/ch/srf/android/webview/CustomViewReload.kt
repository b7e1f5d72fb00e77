package ch.srf.android.webview

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that reloads the given web view state from the custom view container.
 */
internal fun customViewReload(state: SrfWebViewState): suspend CoroutineScope.() -> Unit = {
    state.reload()
}
