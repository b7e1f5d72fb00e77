/*
 * Casts each upstream value to Location, converts it to a SetUserLocation event and emits it
 * downstream, and a value that is not a Location throws ClassCastException.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetUserLocationEvent
import kotlinx.coroutines.flow.FlowCollector

class SetUserLocationCollector<T>(private val downstream: FlowCollector<OutgoingEvent.SetUserLocation>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as Location).toSetUserLocationEvent())
    }
}
