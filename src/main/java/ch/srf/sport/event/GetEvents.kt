package ch.srf.sport.event

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import ch.srf.android.network.parseBody
import ch.srf.sport.SportKeys
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.UserPreferencesRepository
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.sport.infrastructure.ApiClient
import java.net.URI
import java.time.LocalDate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.OkHttpClient

class GetEvents @Inject constructor(
    val httpClientBuilder: OkHttpClient.Builder,
    val sportNavigation: GetSportNavigation,
    val eventItemApi: EventItemApi,
    val eventApi: EventApi,
    val userPreferencesRepository: UserPreferencesRepository,
    val exceptionReporter: ExceptionReporter,
    val configClient: ConfigClient

) {
    suspend operator fun invoke(date: LocalDate): List<SportWithEvents> {
        try {
            // The cast means this always fails unless the injected repository is a
            // SportUserPreferencesRepository; the failure is then reported and rethrown below.
            val mockData = (userPreferencesRepository as SportUserPreferencesRepository).mockData.firstOrNull() == true
            // When mock data is on, both APIs are rebuilt against the static hosts, replacing the
            // injected services for this call only.
            val eventItemApi = if (mockData) {
                ApiClient(basePath = "https://static.sport.api.swisstxt.ch/v1/", httpClientBuilder, log = 60)
                    .createService(EventItemApi::class.java)
            } else {
                eventItemApi
            }
            val api = if (mockData) {
                ApiClient(basePath = "https://static.event.api.swisstxt.ch/v2/", httpClientBuilder, log = 60)
                    .createService(EventApi::class.java)
            } else {
                eventApi
            }

            val response = eventItemApi.getLiveEvents(date = date, publishedOnly = true)
            val listItem = response.parseBody()
            val favoriteContests = (userPreferencesRepository as SportUserPreferencesRepository).favoriteContests.firstOrNull() ?: emptyList()

            // Planned events count only for favorite contests; with no favorites, only live events
            // are shown.
            val allTodayEventsItems = if (favoriteContests.isNotEmpty()) {
                val response = eventItemApi.getPlannedEvents(date = date)
                val listEventItem = response.parseBody()
                val todayFavoritesEventsItems = listEventItem.filter {
                    favoriteContests.contains(it.getFavoriteContest())
                }
                (todayFavoritesEventsItems + listItem).distinctBy { it.id }
            } else {
                listItem
            }

            // The ids are joined as one comma-separated argument, for example ids 12 and 34 give
            // "12,34".
            val response2 = api.eventsClientsByEventItemIdGet(
                "SRF",
                allTodayEventsItems.map { it.id }.joinToString(separator = ","),
                "",
                null,
                null
            )
            val listEventEvents = response2.parseBody()

            val sportNavigation = sportNavigation()
            val sports = sportNavigation.map { it.sport }
            val sportEventItems = allTodayEventsItems.map { eventItem ->
                eventItem.generateSport(
                    sports = sports,
                )
            }
            val displayEvents = sportEventItems.map { sportEventItem ->
                val eventEvent = listEventEvents.firstOrNull { eventEvent ->
                    eventEvent.eventItemId != null && eventEvent.eventItemId.toIntOrNull() == sportEventItem.id
                }
                // Prefer the event's URN, otherwise fall back to the item's video URN.
                val resource = (eventEvent?.urn ?: sportEventItem.videoUrn)?.let { resource ->
                    val uri = URI(resource)
                    // A malformed URN must not fail the whole list, so every failure here yields a
                    // null resource for this one event.
                    runCatching {
                        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
                        val specificPart = uri.schemeSpecificPart
                        val srgNss = specificPart.buildSrgNss()
                        when (srgNss) {
                            is SrfNss.Cms,
                            is SrfNss.Meteo -> UrnResource.Srf(srgNss as SrfNss)
                            is SwissTxtNss.Results,
                            is SwissTxtNss.Live,
                            is SwissTxtNss.Special -> UrnResource.SwissTxt(srgNss as SwissTxtNss)
                            is PlayNss.PlayLivestreamNss,
                            is PlayNss.PlayVideoNss,
                            is PlayNss.PlayAudioNss,
                            is PlayNss.SwissTxtPlayVideoNss,
                            is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(srgNss as PlayNss)
                        } as UrnResource.Play
                    }.getOrNull()
                }

                // An event counts as on the landing page only when its matching event carries its
                // own URN, not when the item's video URN is the fallback.
                val isOnLandingPage = eventEvent?.urn != null

                // Tennis and the listed team sports try their specific event shapes; every other
                // sport uses the generic event.
                when(sportEventItem.sport.key){
                    SportKeys.Tennis -> sportEventItem.tryTennisEvent(
                        urnResource = resource, configClient.swissTxtCdnHost,
                        isOnLandingPage = isOnLandingPage
                    )
                    SportKeys.Football,
                    SportKeys.Hockey,
                    SportKeys.Basketball,
                    SportKeys.Handball,
                    SportKeys.Volleyball,
                    SportKeys.Rugby,
                    SportKeys.Unihockey,
                    SportKeys.Curling -> sportEventItem.tryVersusEvent(
                        urnResource = resource, configClient.swissTxtCdnHost,
                        isOnLandingPage = isOnLandingPage
                    )
                    else -> sportEventItem.toGenericEvent(
                        resource, configClient.swissTxtCdnHost,
                        isOnLandingPage = isOnLandingPage
                    )
                }
            }

            // Sports appear in the order in which their first event occurs, and each keeps its
            // events in list order.
            return displayEvents.groupBy { it.sport }.map { events ->
                SportWithEvents(
                    sport = events.key,
                    events = events.value,
                )
            }
        }catch (e: CancellationException){
            throw e
        }
        catch (exception: Exception){
            // Other failures are recorded and then rethrown, so callers still see the exception.
            exceptionReporter.record(exception)
            throw exception
        }
    }
}
