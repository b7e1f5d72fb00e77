/*
 * Wraps a downstream event collector so that each upstream value is converted to a
 * SetAuthenticationItems event and emitted again.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetAuthenticationItemsEvent
import kotlinx.coroutines.flow.FlowCollector

class SetAuthenticationItemsCollector<T>(private val downstream: FlowCollector<OutgoingEvent.SetAuthenticationItems>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only for List at runtime, because element types are erased.
        downstream.emit((value as List<AuthenticationItem>).toSetAuthenticationItemsEvent())
    }
}
