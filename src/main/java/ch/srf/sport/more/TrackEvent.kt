/*
 * Sends a tracking event through the service's sendEvent and waits for that call.
 */
package ch.srf.sport.more

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun TrackingService.trackImpl(event: TrackingEvent) {
    this@trackImpl.sendEvent(event)
}
