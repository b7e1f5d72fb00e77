/*
 * Watches seven pieces of Compose state and forwards each change to the JavaScript bridge as an
 * outgoing event. Each state is read through snapshotFlow, which emits the current value at start
 * and then each new distinct value. A per-state flow maps those values to events, and all of them
 * are merged into one stream that is sent in arrival order. The collection runs in the receiving
 * scope until that scope or the returned job is cancelled.
 */
package ch.srf.android.webview

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.MediaItem
import ch.srf.android.webview.bridge.JsBridge
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.collectSrfWebViewState(
    latestAutoplayMedia: State<Boolean>,
    latestViewMode: State<WebViewMode>,
    latestPlayingMedia: State<MediaItem?>,
    latestGalleryPosition: State<GalleryPosition?>,
    latestUserLocation: State<Location?>,
    latestMeteoFavorites: State<Set<MeteoFavorite>>,
    latestAuthenticationItems: State<List<AuthenticationItem>>,
    webViewJsBridge: JsBridge,
) = merge(
    autoplayFlow(latestAutoplayMedia),
    viewModeFlow(latestViewMode),
    playingMediaFlow(latestPlayingMedia),
    galleryFlow(latestGalleryPosition),
    userLocationFlow(latestUserLocation),
    meteoFavoritesFlow(latestMeteoFavorites),
    authenticationFlow(latestAuthenticationItems),
).onEach { webViewJsBridge.sendToBridge(it) }.launchIn(this)

/**
 * The initial value is dropped, so only later changes of the flag send an event; true maps to
 * AppBecameOnline and false to AppBecameOffline.
 */
private fun autoplayFlow(latestAutoplayMedia: State<Boolean>) =
    snapshotFlow { latestAutoplayMedia.value }
        .drop(1)
        .map { autoplayMedia ->
            if (autoplayMedia) {
                OutgoingEvent.AppBecameOnline
            } else {
                OutgoingEvent.AppBecameOffline
            }
        }

private fun viewModeFlow(latestViewMode: State<WebViewMode>) =
    snapshotFlow { latestViewMode.value }
        .map { viewMode ->
            when (viewMode) {
                WebViewMode.DEFAULT -> OutgoingEvent.ResetCustomViewMode
                WebViewMode.CUSTOM_VIEW_FULL_SCREEN -> OutgoingEvent.EnableCustomViewMode
                // Picture-in-picture yields null, which filterNotNull removes, so entering that
                // mode sends nothing to the bridge.
                WebViewMode.CUSTOM_VIEW_PICTURE_IN_PICTURE -> null
            }
        }
        .filterNotNull()

private fun playingMediaFlow(latestPlayingMedia: State<MediaItem?>) =
    snapshotFlow { latestPlayingMedia.value }
        .mapToOutgoingEvent()

/**
 * A null position is skipped, so clearing the gallery sends no event; for example, element 3 of 10
 * becomes CurrentGalleryPostion(3, 10).
 */
private fun galleryFlow(latestGalleryPosition: State<GalleryPosition?>) =
    snapshotFlow { latestGalleryPosition.value }
        .filterNotNull()
        .map { position ->
            OutgoingEvent.CurrentGalleryPostion(
                position.currentElement,
                position.totalElements
            )
        }

/**
 * A null location is skipped.
 */
private fun userLocationFlow(latestUserLocation: State<Location?>) =
    snapshotFlow { latestUserLocation.value }
        .filterNotNull()
        .map { OutgoingEvent.UserCoordinates(it.geoLocation) }

private fun meteoFavoritesFlow(latestMeteoFavorites: State<Set<MeteoFavorite>>) =
    snapshotFlow { latestMeteoFavorites.value }
        .filterNotNull()
        .map { OutgoingEvent.MeteoFavorite(it.toList()) }

private fun authenticationFlow(latestAuthenticationItems: State<List<AuthenticationItem>>) =
    snapshotFlow { latestAuthenticationItems.value }
        .map { it.toOutgoingEvent() }
