/*
 * Sends a Mapp tracking event marking that the app went to the background.
 */
package ch.srf.sport

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent

internal suspend fun MainActivity.trackExitEvent() {
    trackingService.sendEvent(TrackingEvent.Mapp(MappEventData("App", "app_background", event_value = "hidden_event")))
}
