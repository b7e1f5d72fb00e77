/*
 * Suspends while the given bridge sends a single outgoing event.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.JsBridge
import ch.srf.android.webview.bridge.event.OutgoingEvent

private suspend fun sendOutgoingEvent(bridge: JsBridge, event: OutgoingEvent) {
    bridge.sendEvent(event)
}
