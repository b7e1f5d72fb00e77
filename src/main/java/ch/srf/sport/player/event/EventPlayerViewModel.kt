/*
 * Backs an event player screen: it decodes the route from saved state, loads the event each time
 * the network monitor reports online, resolves the event's stream URN to a media item and, for
 * live streams, fetches highlight chapters. Each flow depends on the one before it, from event to
 * media item to highlights. Each is held as a StateFlow whose upstream stops 2 ms after the last
 * subscriber leaves. It also exposes the debug view preference and the tab pages of the sport's
 * template.
 */
package ch.srf.sport.player.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.cast.CastPlayer
import androidx.media3.common.MediaItem
import androidx.navigation.toRoute
import ch.srf.android.media.isLiveStream
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.tracking.service.TrackingService
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.config.model.SportTemplatePage
import ch.srf.sport.event.GetEvent
import ch.srf.sport.event.model.Event
import ch.srf.sport.model.SportKey
import ch.srf.sport.navigation.Route
import ch.srf.sport.player.GetVideoResource
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EventPlayerViewModel @Inject constructor(
    val videoPlayer: PillarboxExoPlayer,
    val castPlayer: CastPlayer?,
    val configClient: ConfigClient,
    val getEvent: GetEvent,
    val getVideoResource: GetVideoResource,
    sportUserPreferencesRepository: SportUserPreferencesRepository,
    savedStateHandle: SavedStateHandle,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    val trackingService: TrackingService,
    val networkMonitor: NetworkMonitor,
    val getEventHighlights: GetEventHighlights
) : ViewModel() {
    /**
     * Decoded once at construction; the flows read eventId from it, and sportKey and liveViewTabs
     * read it during initialization, so it must stay declared above them.
     */
    val eventPlayerArgs: Route.EventPlayer = savedStateHandle.toRoute()

    val event: StateFlow<Event?> = networkMonitor.isOnline
        .flatMapConcat {
            flow {
                // An offline value ends the inner flow without emitting, so the last loaded event
                // (or null) stays published.
                if (!it) return@flow
                try {
                    val event = getEvent(eventPlayerArgs.eventId)
                    emit(event)
                } catch (ex: Exception) {
                    // Any fetch failure replaces a previously loaded event with null, which also
                    // clears streamUrn.
                    emit(null)
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), null)

    /**
     * A failing video resource lookup publishes null for that event, and later event updates are
     * still mapped.
     */
    val streamUrn: StateFlow<MediaItem?> = event.map { event ->
        event?.stream?.urn?.let {
            try {
                getVideoResource(it)
            } catch (ex: Exception) {
                null
            }
        }
    }.catch { }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), null)

    /**
     * flatMapLatest cancels the running highlights request whenever connectivity, event or media
     * item changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val highlights: StateFlow<List<Chapter>?> = combine(
        networkMonitor.isOnline,
        event,
        streamUrn
    ) { isOnline, event, mediaItem -> Triple(isOnline, event, mediaItem) }
        .flatMapLatest { (isOnline, event, mediaItem) ->
            if (isOnline && event != null && mediaItem != null && mediaItem.isLiveStream) {
                // Reached only when online, with a loaded event and a live media item. Otherwise
                // emptyFlow emits nothing, so the last highlights list is kept rather than
                // cleared.
                getEventHighlights(id = eventPlayerArgs.eventId, 1.minutes)
            } else {
                emptyFlow()
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), null)

    val sportKey: SportKey = SportKey(eventPlayerArgs.sportKey)

    /**
     * Stays false until the preferences repository emits its first value.
     */
    val playerDebugView = sportUserPreferencesRepository.playerDebugView
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), false)

    // Falls back to the "generic" template's pages when the sport has no template of its own.
    val liveViewTabs: List<SportTemplatePage> = configClient.sportTemplates.find { it.sportKey == eventPlayerArgs.sportKey }?.pages
        ?: configClient.sportTemplates.find { it.sportKey == "generic" }?.pages
        ?: emptyList()

}
