/*
 * Finds the next relevant versus event for a competitor by scanning daily live-event listings from
 * a start date forward. It first picks either the injected API or one built against the static
 * endpoint, depending on the mock-data preference. It then queries each day in order and returns
 * the first matching event that has not yet finished. Any failure other than cancellation is
 * reported and yields null.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResourceOrNull
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.event.tryVersusEvent
import ch.srf.sport.preferences.UserPreferencesRepository
import ch.srf.sport.sport.infrastructure.ApiClient
import java.time.LocalDate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.OkHttpClient

class GetUpcomingEvent
@Inject
constructor(
    private val eventItemApi: EventItemApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter,
    private val httpClientBuilder: OkHttpClient.Builder,
    private val userPreferencesRepository : UserPreferencesRepository,
) {
    suspend operator fun invoke(competitorId: Int, date: LocalDate = LocalDate.now()): Event.Versus? {
        return runCatching {
            // Mock data is served by the static endpoint instead of the injected API
            val api = if (userPreferencesRepository.mockData.firstOrNull() == true) {
                ApiClient("https://static.sport.api.swisstxt.ch/v1/", httpClientBuilder).createService(EventItemApi::class.java) as EventItemApi
            } else {
                eventItemApi
            }
            // The range is inclusive, so 15 days are checked: a start on the 1st covers the 1st
            // through the 15th.
            for (day in 0..14) {
                date.plusDays(day.toLong()).let { date ->
                    api.getLiveEvents(
                        date = date,
                    ).takeIf {
                        // An unsuccessful response skips that day instead of aborting the search.
                        it.isSuccessful
                    }?.body()?.find {
                            // Only the first item on a day that involves the competitor is
                            // checked. If the state filter below rejects it, the search moves on
                            // to the next day.
                            it.competitor1?.id == competitorId || it.competitor2?.id == competitorId
                        }?.let { item ->
                            item.videoUrn?.toUrnResourceOrNull<UrnResource.Play>().let { play ->
                                tryVersusEvent(item, play, configClient.swissTxtCdnHost, false) as? Event.Versus
                            }?.takeIf {
                                it.state in listOf(MatchState.Scheduled, MatchState.Running, MatchState.Interrupted, MatchState.Delayed)
                            }
                        }?.let {
                        // The non-local return ends the loop at the first hit, so the earliest day
                        // wins.
                        return@runCatching it
                    }
                }
            }
            null
        }.onFailure {
            // Cancellation is rethrown so that runCatching neither swallows nor reports coroutine
            // cancellation.
            if (it is CancellationException) throw it
            exceptionReporter.record(it)
        }.getOrNull()
    }
}
