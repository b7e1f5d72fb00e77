/*
 * Every WebViewMode emitted here is converted to a SetViewMode event for the wrapped collector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetViewModeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each WebViewMode into an OutgoingEvent.SetViewMode.
 */
class ViewModeEventCollector(
    private val collector: FlowCollector<OutgoingEvent.SetViewMode>,
) : FlowCollector<WebViewMode> {
    override suspend fun emit(value: WebViewMode) {
        // Suspends until the downstream collector has handled the converted event.
        collector.emit(value.toSetViewModeEvent())
    }
}
