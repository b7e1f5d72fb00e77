package ch.srf.sport.player.event

import android.net.Uri
import androidx.media3.common.MediaMetadata
import ch.srf.android.network.parseBody
import ch.srf.sport.event.model.EventHighlight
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
            val chapters = try {
                val response = highlightApi.highlightsClientsByEventItemIdEidsGet("SRF", id.toString(), "", "default", "")
                // Highlights without a chapter are dropped, so an emitted list can be shorter than
                // the response or empty.
                response.parseBody().mapNotNull { it.chapter }
            } catch (e: Exception) {
                // Failed polls are skipped; the next attempt follows after the polling interval.
                null
            }
            if (chapters != null) emit(chapters)
            delay(pollingInterval)
        }
    }

}

/**
 * A highlight as a chapter of the event's stream: from its entry to its exit time (seconds into the
 * stream), titled and illustrated as the highlight. A highlight without an id or without both times
 * has no chapter.
 */
internal val EventHighlight.chapter: Chapter?
    get() {
        val id = id ?: return null
        val entry = entryTime ?: return null
        val exit = exitTime ?: return null
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setArtworkUri(imageUrl?.let { Uri.parse(it) })
            .build()
        return Chapter(id, (entry * 1000).toLong(), (exit * 1000).toLong(), metadata)
    }
