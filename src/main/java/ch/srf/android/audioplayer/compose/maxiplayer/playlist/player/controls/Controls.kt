/*
 * Builds the row of playback buttons: an optional previous button, seek back, a play/pause toggle,
 * seek forward and an optional next button. Every button acts directly on the Player taken from
 * LocalPlayer. Only previous and next also fire a tracking event through LocalTrackingService,
 * using the remembered coroutine scope. The toggle follows the player's playing state as Compose
 * state, so the row recomposes when playback starts or stops. Only the central toggle takes the
 * size argument.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.track
import ch.srf.android.audioplayer.compose.miniplayer.ControlIcon
import ch.srf.android.audioplayer.compose.miniplayer.ControlIconNoPadding
import ch.srf.android.audioplayer.tracking.AudioTrackingEvent
import ch.srf.android.player.R
import ch.srf.android.player.ext.isPlayingAsState
import ch.srf.android.player.ext.isPlaylist
import ch.srf.android.tracking.service.LocalTrackingService

@Composable
fun Controls(
    size: Dp,
    modifier: Modifier = Modifier
) {
    val player: Player = LocalPlayer.current
    val trackingService = LocalTrackingService.current
    // Remembered, so tracking launches share one scope that is cancelled when this composable
    // leaves composition.
    val coScope = rememberCoroutineScope()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stays in the Row even when empty, so SpaceBetween still spreads five slots and
        // the middle buttons keep their places when the player is not a playlist.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            if (player.isPlaylist()) Previous {
                // Tracking is triggered on every click, before the seek runs.
                AudioTrackingEvent.PreviousAudio.track(trackingService, coScope)
                player.seekToPrevious()
            }
        }
        SeekBack {
            player.seekBack()
        }
        // Delegated state, so a change in playing state recomposes this branch and swaps Pause for
        // Play.
        val isPlaying by player.isPlayingAsState()
        if (isPlaying)
            Pause(
                size = size,
                onClick = { player.pause() }
            )
        else Play(
            size = size,
            onClick = {
                // Restart from the beginning once playback has ended
                if (player.playbackState == Player.STATE_ENDED) {
                    // In STATE_ENDED a bare play() leaves the player at its end, so it first seeks
                    // to the current item's default position.
                    player.seekToDefaultPosition()
                    player.play()
                } else {
                    player.play()
                }
            }
        )
        SeekForward {
            player.seekForward()
        }
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            if (player.isPlaylist()) Next {
                AudioTrackingEvent.NextAudio.track(trackingService, coScope)
                player.seekToNext()
            }
        }
    }
}

/**
 * Draws only the icon; the skip itself and its tracking come from the onClick that Controls
 * passes.
 */
@Composable
private fun Next(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    ControlIconNoPadding(
        name = R.string.cd_skip_forward,
        icon = R.drawable.icon_skip_forward,
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * Unlike the side buttons, the caller's size is applied through modifier.size to the clickable
 * icon.
 */
@Composable
fun Pause(
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    ControlIcon(
        name = R.string.cd_pause,
        icon = R.drawable.button_pause_big,
        modifier = modifier.size(size),
        onClick = onClick
    )
}

@Composable
fun Play(
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    ControlIcon(
        name = R.string.cd_play,
        icon = R.drawable.button_play_big,
        modifier = modifier.size(size),
        onClick = onClick
    )
}

@Composable
private fun Previous(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    ControlIconNoPadding(
        name = R.string.cd_skip_back,
        icon = R.drawable.icon_skip_back,
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * The seek itself is player.seekBack() in the onClick from Controls; this only draws the labelled
 * icon.
 */
@Composable
private fun SeekBack(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    ControlIconNoPadding(
        name = R.string.cd_back_10s,
        icon = R.drawable.icon_back_10s,
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * Like SeekBack, it uses the padding-free icon, while Play and Pause use ControlIcon.
 */
@Composable
private fun SeekForward(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    ControlIconNoPadding(
        name = R.string.cd_forward_30s,
        icon = R.drawable.icon_forward_30s,
        modifier = modifier,
        onClick = onClick
    )
}
