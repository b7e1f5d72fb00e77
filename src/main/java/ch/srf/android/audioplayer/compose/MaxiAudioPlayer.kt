/*
 * Renders the full-screen audio player as a transparent box holding a snackbar host and the maxi
 * bottom sheet, with the player and tracking service taken from composition locals. Whenever the
 * queued media URNs change, it sends one tracking event: either a playlist play, or a single-audio
 * play for the first item. Player errors are collected as state, and each new non-null error shows
 * a short snackbar through the same host state that the box places at the bottom.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.maxiplayer.MaxiPlayerBottomSheet
import ch.srf.android.audioplayer.tracking.AudioTrackingEvent
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.media.urn
import ch.srf.android.network.UrnResource
import ch.srf.android.player.R
import ch.srf.android.player.ext.isPlaylist
import ch.srf.android.tracking.service.LocalTrackingService
import ch.alririo.pillarbox.player.playerErrorAsFlow
import ch.alririo.pillarbox.ui.extension.currentMediaItemsAsState

@Composable
fun MaxiAudioPlayer(
    uiState: AudioPlayerUiState,
    commonPreferencesRepository: CommonPreferencesRepository,
    playedMedia: Set<MediaItem>,
    onShare: (UrnResource.Play) -> Unit,
    onDismiss: () -> Unit
) {
    val player = LocalPlayer.current
    val trackingService = LocalTrackingService.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the error effect below and the SnackbarHost keep sharing one host state across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val currentMediaItems by player.currentMediaItemsAsState()

    Box(
        modifier = Modifier
            .background(Color.Transparent, shape = RectangleShape)
            .then(Modifier.fillMaxSize()),
        contentAlignment = Alignment.TopStart
    ) {
        SnackbarHost(
            hostState = snackbarHostState, modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        )
        // Read during composition, so the tracking effect uses the value from the composition in
        // which mediaUrns last changed.
        val isPlaylist = player.isPlaylist()
        // Keyed on currentMediaItems and reduced to URNs, so the tracking effect restarts only
        // when the URN list differs, not when an equal list is emitted again.
        val mediaUrns by remember(currentMediaItems) {
            derivedStateOf { currentMediaItems.map { mediaItem -> mediaItem.urn } }
        }
        //Track media queued when items change
        LaunchedEffect(mediaUrns) {
            if (isPlaylist) {
                AudioTrackingEvent.PlayPlaylist.track(trackingService, coroutineScope)
            } else {
                // An empty queue or a missing URN sends no event.
                currentMediaItems.firstOrNull()?.urn?.let { mediaUrn ->
                    AudioTrackingEvent.PlayAudio(mediaUrn).track(trackingService, coroutineScope)
                }
            }
        }

        MaxiPlayerBottomSheet(
            onShare = { onShare(it.urn) },
            uiState = uiState,
            commonPreferencesRepository = commonPreferencesRepository,
            playedMedia = playedMedia,
            onDismiss = onDismiss
        )
    }

    //Errors handling
    val streamErrorMessage = stringResource(id = R.string.audioplay_stream_error_text)
    // The flow is built once per player and starts from the player's current error, so an error
    // already present before collection still shows a snackbar.
    val playerError by remember(player) { player.playerErrorAsFlow() }.collectAsState(initial = player.playerError)

    // Keyed on the error value: the same error does not show a second snackbar, and going back to
    // null shows nothing.
    LaunchedEffect(playerError) {
        if (playerError != null) {
            snackbarHostState.showSnackbar(
                message = streamErrorMessage,
                duration = SnackbarDuration.Short
            )
        }
    }
}
