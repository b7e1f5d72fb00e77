/*
 * Wraps an upstream flow so collectors receive SetUserLocation events, and collection is passed
 * upstream, with SetUserLocationCollector converting each value on the way.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetUserLocationFlow<T>(private val upstream: Flow<T>): Flow<OutgoingEvent.SetUserLocation> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent.SetUserLocation>) {
        upstream.collect(SetUserLocationCollector(downstream = collector))
    }
}
