package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import ch.srf.android.player.ext.getCastContext

/**
 * Used to handle the state of the player when casting to chromecast
 *
 * Each time the [CastingState] changes, this function is called and will handle
 * the mediaItem resuming on the correct playerType (via the [playerState])
 */
@Composable
fun CastStateHandler(
    playerState: PillarboxPlayerState,
    localPlayer: Player,
    castPlayer: CastPlayer,
) {
    // The effect below restarts on each state change, running one branch per transition.
    val castingState = rememberIsCasting()
    val context = LocalContext.current
    LaunchedEffect(castingState) {
        when (castingState) {
            CastingState.NotConnected -> {
                // Only resumes locally when the player state still holds the item the cast player
                // had, keeping its cast position.
                if (playerState.currentMediaItem == castPlayer.currentMediaItem) {
                    castPlayer.currentMediaItem?.let { mediaItem ->
                        playerState.setMediaItem(mediaItem, castPlayer.currentPosition)
                        playerState.play()
                    }
                }
            }

            CastingState.Connecting -> {
                // Pauses while connecting so playback does not run on both devices.
                playerState.pause()
            }

            CastingState.Connected -> {
                // Moves the local item and position to the cast side, then pauses the local
                // player.
                localPlayer.currentMediaItem?.let { mediaItem ->
                    playerState.setMediaItem(mediaItem, localPlayer.currentPosition)
                    localPlayer.pause()
                    playerState.play()
                } ?: kotlin.run {
                    // With nothing to play, the new session is ended at once.
                    context.getCastContext().sessionManager.endCurrentSession(true)
                }

            }
        }
    }
}
