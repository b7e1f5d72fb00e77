/*
 * Forwards a tracking event to the service, suspending until the service's send returns.
 */
package ch.srf.sport.livestream

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun sendLivestreamEvent(trackingService: TrackingService, event: TrackingEvent) = trackingService.sendEvent(event)
