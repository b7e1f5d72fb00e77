/*
 * Collects up to three recent events of a competitor, newest first, by reading the events of today
 * and each earlier day up to sixty days back. Errors other than cancellation are reported and then
 * rethrown to the caller.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.event.swisstxt.EventItem
import ch.srf.sport.event.swisstxt.EventItemApi
import java.time.LocalDate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.abs

class GetLatestResultsForTeam @Inject constructor(
    private val eventItemApi: EventItemApi,
    private val exceptionReporter: ExceptionReporter,
) {
    suspend operator fun invoke(competitorId: Int): List<EventItem> {
        return try {
            val eventItems = mutableListOf<EventItem>()
            // Walks back day by day and stops after three matches of the competitor
            for (i in 0 downTo -60) {
                val response = eventItemApi.getLiveEvents(
                    date = LocalDate.now().minusDays(abs(i).toLong()),
                )
                if (response.isSuccessful) {
                    val eventItem = response.body()?.firstOrNull {
                        it.competitor1?.id == competitorId || it.competitor2?.id == competitorId
                    }
                    if (eventItem != null) {
                        eventItems.add(eventItem)
                    }

                    // If fewer than three turn up in the window, the shorter list, possibly empty,
                    // is returned after the loop.
                    if (eventItems.size >= 3) {
                        return eventItems
                    }
                }
            }
            eventItems
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            exceptionReporter.record(exception)
            throw exception
        }
}
}
