/*
 * Converts each upstream value, cast to a set of Location, into a SetMeteoFavorites event and
 * emits it to the wrapped collector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetMeteoFavoritesEvent
import kotlinx.coroutines.flow.FlowCollector

class SetMeteoFavoritesCollector<T>(private val downstream: FlowCollector<OutgoingEvent.SetMeteoFavorites>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as Set<Location>).toSetMeteoFavoritesEvent())
    }
}
