/*
 * Shows a media item in a dialog that fills the screen and draws under the system bars, choosing
 * one of two player setups from the view model. When a cast player exists, a castable player state
 * combines it with the video player and also yields a casting state. Otherwise a plain player
 * state is used, and a DisposableEffect clears its media items when it leaves. Playback starts in
 * a LaunchedEffect, the three control slots are built once and handed to either the cast view or
 * the local player view, and sharing runs in a coroutine tied to the dialog's composition.
 */
package ch.srf.sport.player.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem

import ch.srf.android.media.title
import ch.srf.android.media.urn
import ch.srf.android.network.getShareUri
import ch.srf.android.player.CastPlayer
import ch.srf.android.player.CastingState
import ch.srf.android.player.CenterControls
import ch.srf.android.player.ControlsMode
import ch.srf.android.player.FullscreenState
import ch.srf.android.player.ImmersivePlayerMode
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.player.Player
import ch.srf.android.player.PlayerSlider
import ch.srf.android.player.TopControls
import ch.srf.android.player.rememberCastablePlayerState
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.util.shareUri
import ch.srf.sport.theme.LocalSportColors

import kotlinx.coroutines.launch

/**
 * Plays [mediaItem] in a full-screen dialog with the player's controls. Back and the close button
 * call [onDismiss]; the caller then drops the modal, and leaving the composition empties the
 * player, so playback stops.
 */
@Composable
fun SportVideoModal(
    mediaItem: MediaItem,
    onDismiss: () -> Unit,
    viewModel: SportPlayerModalViewModel = hiltViewModel(),
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        ImmersivePlayerMode()
        val context = LocalContext.current
        // Tied to the dialog content, so a share still running is cancelled when the dialog leaves
        // the composition.
        val scope = rememberCoroutineScope()

        // Declared as vals and assigned once in each branch. castingState is null whenever no cast
        // player exists.
        val playerState: PillarboxPlayerState
        val castingState: CastingState?
        // Without a cast player (no cast context) the video player alone is used; the castable
        // state clears both players itself when it leaves the composition.
        val castPlayer = viewModel.castPlayer
        if (castPlayer != null) {
            val (castablePlayerState, castingStateX) = rememberCastablePlayerState(
                videoPlayer = viewModel.videoPlayer,
                castPlayer = castPlayer,
                videoPlaybackSettingsManager = viewModel.videoPlaybackSettingsManager,
            )
            playerState = castablePlayerState
            castingState = castingStateX
        } else {
            playerState = rememberPlayerState(viewModel.videoPlayer, viewModel.videoPlaybackSettingsManager)
            castingState = null
            DisposableEffect(playerState) {
                // Empties the player when the dialog's content leaves, so a dismissed modal does
                // not keep playing.
                onDispose { playerState.clearMediaItems() }
            }
        }

        // Keyed on the item, so another item handed to an open modal replaces the one playing.
        LaunchedEffect(mediaItem) { startSportVideoPlayback(playerState, mediaItem) }

        val topControls: @Composable () -> Unit = {
            TopControls(
                onCloseClicked = onDismiss,
                onShareClicked = {
                    scope.launch {
                        // Builds the share link from the item's URN and the view model's CMS host.
                        // The share is tracked as a video share event only after shareUri returns.
                        shareUri(context, mediaItem.urn.getShareUri(viewModel.cmsHost), mediaItem.title)
                        viewModel.trackingService.sendEvent(ContentShareTrackingEvent.Video().trackingEvent)
                    }
                },
                castingState = castingState,
            )
        }
        val centerControls: @Composable () -> Unit = { CenterControls() }
        val bottomControls: @Composable () -> Unit = {
            PlayerSlider(onPositionChangeFinished = playerState::setPosition)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalSportColors.current.videoFullscreenBackground),
            contentAlignment = Alignment.Center,
        ) {
            // While a cast session connects or plays, the receiver is shown instead of the video.
            if (castingState != null && castingState != CastingState.NotConnected) {
                CastPlayer(
                    state = playerState,
                    castingState = castingState,
                    controlsMode = ControlsMode.Expanded,
                    fullscreenState = FullscreenState.None,
                    topStartContent = topControls,
                    centerContent = centerControls,
                    bottomStartContent = bottomControls,
                )
            } else {
                // Used when casting is unavailable or not connected. Both views get expanded
                // controls and FullscreenState.None.
                Player(
                    state = playerState,
                    fullscreenState = FullscreenState.None,
                    controlsMode = ControlsMode.Expanded,
                    topControls = topControls,
                    centerControls = centerControls,
                    bottomControls = bottomControls,
                )
            }
        }
    }
}
