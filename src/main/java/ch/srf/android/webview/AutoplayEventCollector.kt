package ch.srf.android.webview

import androidx.compose.runtime.State
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.FlowCollector

class AutoplayEventCollector(
    private val collector: FlowCollector<OutgoingEvent.SetAutoplay>,
    private val state: State<*>,
) : FlowCollector<Boolean> {
    /**
     * Reading the state here, not at flow creation, means each event carries the value current at
     * emission time.
     */
    override suspend fun emit(value: Boolean) {
        // The emitted toggle only triggers the event; the payload comes from the state.
        collector.emit(
            OutgoingEvent.SetAutoplay(
                OutgoingEvent.SetAutoplayPayload(
                    state.value as Boolean,
                ),
            ),
        )
    }
}
