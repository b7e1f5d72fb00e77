/*
 * Exposes an upstream flow as a flow of SetMeteoFavorites events, and each collect starts a new
 * upstream collection through SetMeteoFavoritesCollector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetMeteoFavoritesFlow<T>(private val upstream: Flow<T>): Flow<OutgoingEvent.SetMeteoFavorites> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent.SetMeteoFavorites>) {
        upstream.collect(SetMeteoFavoritesCollector(downstream = collector))
    }
}
