/*
 * Holds the events of favorite sports alongside the events of all sports.
 */
package ch.srf.sport.result.daily

import ch.srf.sport.model.SportWithEvents

data class DailyEventData(
    val favoriteEvents: List<SportWithEvents>,
    val events: List<SportWithEvents>,
)
