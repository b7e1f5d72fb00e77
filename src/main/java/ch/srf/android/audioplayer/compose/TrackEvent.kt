/*
 * Sends an audio tracking event's payload through the tracking service in a coroutine launched on
 * the given scope, so callers don't wait for delivery.
 */
package ch.srf.android.audioplayer.compose

import ch.srf.android.audioplayer.tracking.AudioTrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AudioTrackingEvent.track(trackingService: TrackingService, scope: CoroutineScope) {
    scope.launch {
        trackingService.sendEvent(trackingEvent)
    }
}
