/*
 * Each collect call starts a fresh collection of the source flow and passes every mode through a
 * ViewModeEventCollector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps Flow<WebViewMode> into Flow<OutgoingEvent.SetViewMode>.
 */
class ViewModeEventFlow(
    private val flow: Flow<WebViewMode>,
) : Flow<OutgoingEvent.SetViewMode> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent.SetViewMode>) {
        // Completes when the source flow completes.
        flow.collect(ViewModeEventCollector(collector))
    }
}
