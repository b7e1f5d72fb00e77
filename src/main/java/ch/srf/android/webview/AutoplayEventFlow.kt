package ch.srf.android.webview

import androidx.compose.runtime.State
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lifts a Flow<Boolean> toggle into Flow<OutgoingEvent.SetAutoplay>
 * by reading the latest autoplay media state on each emission.
 */
class AutoplayEventFlow(
    private val flow: Flow<Boolean>,
    private val state: State<*>,
) : Flow<OutgoingEvent.SetAutoplay> {
    /**
     * Cold flow: each collect starts a fresh collection of the source toggle flow with a new
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<OutgoingEvent.SetAutoplay>) {
        flow.collect(AutoplayEventCollector(collector, state))
    }
}
