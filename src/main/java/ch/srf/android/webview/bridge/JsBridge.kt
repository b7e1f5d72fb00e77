/*
 * Defines a bridge to web content that exposes incoming events and errors as flows and sends
 * outgoing events by suspending.
 */
package ch.srf.android.webview.bridge

import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow

interface JsBridge {

  val error: Flow<Throwable>
  val event: Flow<IncomingEvent>
  suspend fun sendEvent(event: OutgoingEvent)
}
