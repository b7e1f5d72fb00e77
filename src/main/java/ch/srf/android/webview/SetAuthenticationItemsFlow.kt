/*
 * Lazily maps an upstream flow into SetAuthenticationItems events: nothing runs until collect,
 * which routes every upstream value through SetAuthenticationItemsCollector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAuthenticationItemsFlow<T>(private val upstream: Flow<T>): Flow<OutgoingEvent.SetAuthenticationItems> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent.SetAuthenticationItems>) {
        upstream.collect(SetAuthenticationItemsCollector<T>(downstream = collector))
    }
}
