/*
 * Loads the Super League football schedule in two requests: contest details first, then the events
 * for that contest's id. Each event is turned into a versus event, and the list is kept to one
 * competitor's games when an id is given. Failures other than cancellation are reported and end as
 * an empty list.
 */
package ch.srf.sport.team.schedule

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.ContestKeys
import ch.srf.sport.SportKeys
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.tryVersusEvent
import ch.srf.sport.team.swisstxt.TeamApi
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetSuperLeagueEvents @Inject constructor(
    private val teamApi: TeamApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter,
) {

    suspend operator fun invoke(competitorId: Int? = null): List<Event.Versus> {
        return try {
            val contestDetailsResponse = teamApi.getContestDetails(
                sportKey = SportKeys.Football.value,
                contestKey = ContestKeys.SuperLeague.value
            )
            // A failed HTTP response becomes an exception so it is reported below, whereas a
            // successful response with an empty body quietly gives no events.
            if (!contestDetailsResponse.isSuccessful) throw IllegalStateException(contestDetailsResponse.message())
            val contestDetails = contestDetailsResponse.body() ?: return emptyList()

            // The contest's id is passed as the phase ids, so this request can only run after the
            // first one succeeds.
            val eventsResponse = teamApi.getEventsByPhaseIds(phaseIds = contestDetails.id)
            if (!eventsResponse.isSuccessful) throw IllegalStateException(eventsResponse.message())
            // The safe cast drops every result that is not an Event.Versus, null included.
            eventsResponse.body()
                ?.mapNotNull { sportEvent ->
                    tryVersusEvent(
                        sportEvent,
                        null,
                        configClient.swissTxtCdnHost,
                        false
                    ) as? Event.Versus
                }
                ?.filterForCompetitor(competitorId)
                ?: emptyList()

        } catch (exception: CancellationException) {
            // Cancellation is rethrown before the catch-all so that coroutine cancellation still
            // propagates instead of being reported and swallowed.
            throw exception
        } catch (exception: Throwable) {
            exceptionReporter.record(exception)
            emptyList()
        }
    }
}

// Keeps only events in which the given competitor takes part; no competitor keeps all events.
private fun List<Event.Versus>.filterForCompetitor(competitorId: Int? = null) =
    filter { event ->
        competitorId == null ||
                (event.competitorA?.id == competitorId ||
                        event.competitorB?.id == competitorId)
    }
