/*
 * Bundles a competitor, a contest and versus events for the game schedule screen.
 */
package ch.srf.sport.team.schedule

import ch.srf.sport.event.model.Event
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Contest

data class GameScheduleUiState(
    val competitor: Competitor,
    val contest: Contest,
    val events: List<Event.Versus>
)
