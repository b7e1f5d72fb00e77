package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.IncomingEvent

/**
 * Forwards incoming bridge events to the given `SrfWebViewState`.
 */
private class IncomingEventHandler(
    private val state: SrfWebViewState,
) : suspend (IncomingEvent) -> Unit {
    /**
     * Suspends until the state has handled the event, so events are processed in arrival order per
     * collector.
     */
    override suspend fun invoke(arg: IncomingEvent) {
        state.onIncomingEvent(arg)
    }
}
