/*
 * Turns a web view state's raw events and a keep-alive ticker into typed tracking events and hands
 * them out from a composable. The private extension waits for page metadata, then merges Mapp
 * events, Udp events and keep-alive ticks, each tagged with that metadata. The composable collects
 * this stream while the lifecycle allows it and singles out the Mapp reach_bottom event.
 */
package ch.srf.android.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import ch.srf.android.tracking.keepalive.keepAlive
import ch.srf.android.tracking.service.TrackingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Collects tracking events from web [state].
 *
 * The collection follows the lifecycle of the current [LocalLifecycleOwner].
 *
 * @param state Web state containing metadata and tracking events.
 * @param preventTracking Whether event collection should be disabled.
 * @param onEvent Called for each tracking event.
 * @param onReachedBottom Called for the MAPP event `reach_bottom`.
 */
@Composable
fun CollectWebTrackingEvents(
    state: SrfWebViewState,
    preventTracking: Boolean = false,
    onEvent: (TrackingEvent) -> Unit,
    onReachedBottom: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Lets the running collector call the newest onEvent without restarting the effect.
    val currentOnEvent by rememberUpdatedState(onEvent)

    // A change to state or preventTracking cancels the old collection and starts a new one; when
    // preventTracking is true, nothing is collected at all.
    LaunchedEffect(state, preventTracking) {
        if (preventTracking) return@LaunchedEffect

        // flowWithLifecycle stops collecting below STARTED by default and subscribes again when
        // the owner returns to it.
        state.trackingEvent()
            .flowWithLifecycle(lifecycleOwner.lifecycle)
            .onEach { event ->
                if (event is TrackingEvent.Mapp && event.data.event_name == "reach_bottom") {
                    // For reach_bottom, onReachedBottom fires before the same event goes to
                    // onEvent.
                    onReachedBottom()
                }
                currentOnEvent(event)
            }.launchIn(this)
    }
}

/**
 * Emits nothing while the metadata is null. Each new metadata value cancels the previous merged
 * streams, so later events carry only the newest metadata.
 */
private fun SrfWebViewState.trackingEvent(): Flow<TrackingEvent> =
    pageMetaData.filterNotNull().flatMapLatest { pageMetaData ->
        merge(
            event.filterIsInstance<WebViewEvent.Mapp>()
                .map { TrackingEvent.Mapp(it.data, pageMetaData.mapp) },
            event.filterIsInstance<WebViewEvent.Udp>()
                .map {
                    TrackingEvent.Udp(
                        data = it.data,
                        pageUrlLike = pageMetaData.urlLike,
                        metaData = pageMetaData.mapp
                    )
                },
            keepAlive
                .map {
                    TrackingEvent.WebKeepAlive(
                        elapsedTime = it,
                        pageUrlLike = pageMetaData.urlLike,
                        metaData = pageMetaData.mapp
                    )
                }
        )
    }
