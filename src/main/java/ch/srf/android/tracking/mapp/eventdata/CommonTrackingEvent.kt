/*
 * Subclasses fix an event source and name and pass an optional content id, which the base class
 * wraps into one Mapp tracking event.
 */
package ch.srf.android.tracking.mapp.eventdata

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent

sealed class CommonTrackingEvent(source: String, name: String, type: String? = "click", contentId: String?) {

    val trackingEvent = TrackingEvent.Mapp(
        MappEventData(
            event_source = source,
            event_name = name,
            event_value = contentId,
            event_type = type
        )
    )

    /**
     * The type stays at its default "click"; a null contentId leaves event_value null.
     */
    data class Pip(val contentId: String? = null): CommonTrackingEvent(source = "Video Overlay", name = "picture_in_picture", contentId = contentId)
}
