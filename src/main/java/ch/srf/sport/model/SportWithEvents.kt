/*
 * Groups one Sport with a list of Event values from the event model package.
 */
package ch.srf.sport.model

import ch.srf.sport.event.model.Event

data class SportWithEvents(
    val sport: Sport,
    val events: List<Event>,
)
