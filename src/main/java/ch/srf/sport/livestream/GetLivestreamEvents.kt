/*
 * Loads livestream teasers by fetching the events that overlap a five-day window and keeping those
 * that have not yet ended and have an HLS stream. It then looks up each remaining event item's
 * sport and returns the results sorted by start time. Errors other than cancellation are reported
 * and then rethrown.
 */
package ch.srf.sport.livestream

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.parseBody
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.Teaser
import java.time.Clock
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetLivestreamEvents @Inject constructor(
    private val eventApi: EventApi,
    private val eventItemApi: EventItemApi,
    private val exceptionReporter: ExceptionReporter,
    private val clock: Clock,
) {
    suspend operator fun invoke(): List<Teaser.Livestream> {
        try {
            val now = OffsetDateTime.now(clock)
            // The window runs from midnight today to the last instant of the day four days later,
            // keeping the current offset. For example, Monday 14:00 gives Monday 00:00 to Friday
            // 23:59:59.999999999.
            val from = now.with(LocalTime.MIN)
            val to = now.with(LocalTime.MAX).plusDays(4)
            val it = eventApi.eventsClientsByDateGet(
                "SRF",
                from,
                to,
                "\$test",
                "",
                "",
                true,
                true
            ).parseBody()

            // Events with a null end date are dropped, because the null-safe comparison gives null
            // rather than true.
            return it
                .filter { it.endDate?.isAfter(now) == true }
                .filter { it.hls != null }
                .mapNotNull {
                    // Each event costs one extra request. A missing or non-numeric eventItemId, or
                    // an unsuccessful response, drops only that event, while an exception from
                    // toLiveEvent aborts the whole list.
                    it.eventItemId
                        ?.toIntOrNull()
                        ?.let { eventItemId ->
                            val response = eventItemApi.getEventItemById(eventItemId)
                            if (response.isSuccessful) {
                                it.toLiveEvent(SportKey(response.parseBody().sport.key))
                            } else {
                                null
                            }
                        }
                }
                .sortedBy { it.startTime }
        } catch (e: CancellationException) {
            // Cancellation passes through unreported, so a cancelled coroutine is not recorded as
            // an error.
            throw e
        } catch (e: Exception) {
            exceptionReporter.record(e)
            throw e
        }
    }
}
