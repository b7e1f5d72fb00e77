/*
 * Loads one event by numeric id by calling the event API's clients lookup and then the item API,
 * one after the other. Bodies are parsed only when both responses succeed. A recording URN is then
 * picked and resolved to a Play resource, and the result is passed to toGenericEvent. If either
 * response fails, it returns null. Exceptions other than cancellation are reported and rethrown.
 */
package ch.srf.sport.event

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import ch.srf.android.network.parseBody
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.EventEvent
import ch.srf.sport.event.swisstxt.EventItem
import ch.srf.sport.event.swisstxt.EventItemApi
import java.net.URI
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetEvent @Inject constructor(
    private val eventItemApi: EventItemApi,
    private val eventApi: EventApi,
    private val exceptionReporter: ExceptionReporter,
    private val configClient: ConfigClient,
) {

    suspend operator fun invoke(id: Int): Event? {
        return try {
            val eventsClientsByEventItemIdGet = eventApi.eventsClientsByEventItemIdGet(
                "SRF",
                id.toString(),
                "",
                null,
                null
            )

            val eventItemApiResponse = eventItemApi.getEventItemById(id)

            if (eventItemApiResponse.isSuccessful && eventsClientsByEventItemIdGet.isSuccessful) {
                val html = eventsClientsByEventItemIdGet.parseBody<List<EventEvent>>()
                val swissTxt = eventItemApiResponse.parseBody<EventItem>()

                // The first clients entry's urn wins. The item's videoUrn is used only when that
                // list is empty or its first urn is null.
                val recordingUrn = html.firstOrNull()?.urn
                    ?: swissTxt.videoUrn

                val event = recordingUrn
                    ?.runCatching {
                        // A malformed URN or a non-urn scheme fails the Result, so the event is
                        // built without a resource.
                        val uri = URI(this)
                        // For example, "urn:srf:video:x" passes this check and hands "srf:video:x"
                        // on to buildSrgNss.
                        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
                        uri.schemeSpecificPart.buildSrgNss()
                    }
                    ?.mapCatching {
                        // Only Play resources are kept; any other resource type yields null
                        when (it) {
                            is SrfNss -> UrnResource.Srf(it)
                            is PlayNss -> UrnResource.Play(it)
                            is SwissTxtNss -> UrnResource.SwissTxt(it)
                        } as UrnResource.Play
                    }
                    ?.getOrNull()

                // The last flag is true whenever the first clients entry had a urn, even if that
                // URN was then rejected and event is null.
                toGenericEvent(
                    swissTxt,
                    event,
                    configClient.swissTxtCdnHost,
                    html.firstOrNull()?.urn != null,
                )
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown as is, so it is never reported.
            throw e
        } catch (e: Exception) {
            // Any other failure, including a body parse error, is reported and still propagates
            // rather than becoming null.
            exceptionReporter.record(e)
            throw e
        }
    }
}
