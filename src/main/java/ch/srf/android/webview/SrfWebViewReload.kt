package ch.srf.android.webview

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that reloads the given web view state.
 */
internal fun srfWebViewReload(state: SrfWebViewState): suspend CoroutineScope.() -> Unit = {
    state.reload()
}
