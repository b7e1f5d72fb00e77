/*
 * Holds a versus event together with an isToday flag.
 */
package ch.srf.sport.team

import ch.srf.sport.event.model.Event

data class UpcomingEvent(val event: Event.Versus, val isToday: Boolean)
