package ch.srf.sport.player.event

import ch.srf.android.network.parseBody
import ch.srf.sport.event.api.HighlightApi
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetEventHighlights @Inject constructor(val highlightApi: HighlightApi) {

    operator fun invoke(
        id: Int,
        pollingInterval: Duration,
    ): Flow<List<Chapter>> = flow {
        // Polls until the collector cancels; cancellation arrives at delay or the network call.
        while (true) {
            try {
                val response = highlightApi.highlightsClientsByEventItemIdEidsGet("SRF", id.toString(), "", "default", "")
                // Highlights without a chapter are dropped, so an emitted list can be shorter than
                // the response or empty.
                emit(response.parseBody().mapNotNull { it.chapter })
            } catch (e: Exception) {
                // Failed polls are skipped; the next attempt follows after the polling interval.
            }
            delay(pollingInterval)
        }
    }

}
