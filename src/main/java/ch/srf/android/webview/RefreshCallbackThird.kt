/*
 * Returns a callback that invokes onRefresh with the captured scope and state.
 */
package ch.srf.android.webview

import kotlinx.coroutines.CoroutineScope

internal fun refreshCallbackThird(
    coroutineScope: CoroutineScope,
    state: SrfWebViewState,
): (() -> Unit) =
    { onRefresh(coroutineScope, state) }
