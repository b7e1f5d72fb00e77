/*
 * Builds the Mapp tracking event for a contest click, labelled with sport and contest keys.
 */
package ch.srf.sport

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey
import ch.srf.sport.tracking.SportContentId

/**
 * `selected` is sent as "true" or "false", and the third field joins both keys' `toString` with a
 * colon.
 */
fun ContestKey.onContestClickedTrackingEvent(sportKey: SportKey, selected: Boolean, trackingId: SportContentId): TrackingEvent.Mapp = TrackingEvent.Mapp(
    MappEventData(
        trackingId.description,
        selected.toString(),
        "$sportKey:${this@onContestClickedTrackingEvent}",
        "click",
    ),
)
