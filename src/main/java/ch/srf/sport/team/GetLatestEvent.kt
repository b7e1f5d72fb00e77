/*
 * Finds the most recent finished match of a competitor by reading one day's events at a time,
 * starting at the given date and going back up to fourteen days. Each day's first event that
 * involves the competitor becomes an Event.Versus, and the first one in a final state is returned.
 * Failures other than cancellation are reported and yield null.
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
import java.net.URI
import java.time.LocalDate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.OkHttpClient

class GetLatestEvent @Inject constructor(
    private val eventItemApi: EventItemApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter,
    private val httpClientBuilder: OkHttpClient.Builder,
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    suspend operator fun invoke(competitorId: Int, date: LocalDate = LocalDate.now()): Event.Versus? =
        runCatching {
            // An empty preference flow counts as false, so the injected API is used.
            val isMock = userPreferencesRepository.mockData.firstOrNull() == true
            // With mock data enabled, events are read from the static API instead
            val apiService: EventItemApi = if (isMock) {
                ApiClient(
                    "https://static.sport.api.swisstxt.ch/v1/",
                    httpClientBuilder,
                ).createService(EventItemApi::class.java) as EventItemApi
            } else {
                eventItemApi
            }

            // Walks back day by day until a finished match of the competitor is found
            for (i in 0 downTo -14) {
                val response = apiService.getLiveEvents(
                    date = date.minusDays(abs(i).toLong()),
                )
                if (response.isSuccessful) {
                    // Only the first event of each day that includes the competitor is checked; a
                    // later one on the same day is ignored.
                    val eventItem = response.body()?.firstOrNull {
                        it.competitor1?.id == competitorId || it.competitor2?.id == competitorId
                    }
                    if (eventItem != null) {
                        // A malformed URN string throws in URI(), so the whole call is reported and
                        // returns null; a resource that is not Play leaves playUrn null, and the
                        // event is still built without video.
                        val playUrn = eventItem.videoUrn?.let { URI(it).toUrnResourceOrNull<UrnResource.Play>() }
                        // The cast yields null when the built event is not a versus event, and the
                        // state check below treats that as not finished.
                        val versus = tryVersusEvent(
                            eventItem,
                            playUrn,
                            configClient.swissTxtCdnHost,
                            false,
                        ) as? Event.Versus
                        // A scheduled or live match does not end the search; the loop moves on to
                        // the previous day.
                        if (versus?.state == MatchState.Ended || versus?.state == MatchState.Canceled || versus?.state == MatchState.Aborted || versus?.state == MatchState.Annulled) {
                            return@runCatching versus
                        }
                    }
                }
            }
            null
        }.getOrElse {
            // Cancellation is rethrown so the caller's coroutine still stops instead of getting
            // null.
            if (it is CancellationException) throw it
            exceptionReporter.record(it)
            null
        }
}
