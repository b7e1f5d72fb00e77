/*
 * Draws the mini player's transport controls: a play or pause button and, for playlists, a
 * skip-forward button. Controls takes the player from LocalPlayer, draws nothing while the
 * playlist is still loading, and picks Play or Pause from the player's playing state. Each button
 * goes through ControlIcon, which centres a clickable ControlIconNoPadding in a fixed 48dp box.
 * The skip action sends a tracking event before it moves the player on.
 */
package ch.srf.android.audioplayer.compose.miniplayer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.track
import ch.srf.android.audioplayer.tracking.AudioTrackingEvent
import ch.srf.android.player.R
import ch.srf.android.player.ext.isPlaylist
import ch.srf.android.tracking.service.LocalTrackingService

import ch.srf.android.player.ext.isPlayingAsState

@Composable
fun ControlIcon(
    @StringRes name: Int,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    // The caller's modifier sizes this 48dp box rather than the icon, so every control takes the
    // same space while the icon keeps its own size in the centre.
    Box(
        modifier = modifier.size(48.dp),
        contentAlignment = Alignment.Center
    ) {
        ControlIconNoPadding(
            name = name,
            icon = icon,
            tint = tint,
            onClick = onClick,
            enabled = enabled
        )
    }
}

@Composable
fun ControlIconNoPadding(
    @StringRes name: Int,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    val painter: Painter = painterResource(id = icon)
    val description: String = stringResource(id = name)

    // disabled icons are drawn with a slightly translucent tint
    val currentTint = if (enabled) tint else tint.copy(alpha = 0.9f)
    // The interaction source is remembered so it lasts across recompositions, and an unbounded
    // ripple draws a circle that is not clipped to the icon's bounds; when enabled is false,
    // clicks are ignored.
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(
                bounded = false
            ),
            enabled = enabled,
            onClick = onClick
        ),
        tint = currentTint
    )
}


@Composable
fun Controls(uiState: AudioPlayerUiState, modifier: Modifier = Modifier) {
    val player = LocalPlayer.current
    // Returning early draws no row at all, so no buttons can act on a player whose playlist has
    // not finished loading.
    if(uiState.isLoadingPlaylist) {
        return
    }
    // The delegated state is read here, so a change in playing state recomposes the row and swaps
    // Pause for Play or back.
    val isPlaying by player.isPlayingAsState()
    Row(
        modifier = modifier
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // play button
        when {
            isPlaying -> {
                // Keyed on the player, the lambda keeps its identity across recompositions and is
                // rebuilt only when a different player is supplied.
                val onPause = remember(player) { { player.pause() } }
                Pause(onClick = onPause)
            }
            else -> {
                val onPlay = remember(player) {
                    {
                        // Media3's play() alone does not restart a player in STATE_ENDED, so it
                        // first seeks to the current item's default position and then plays it
                        // again from there.
                        if (player.playbackState == Player.STATE_ENDED) {
                            player.seekToDefaultPosition()
                            player.play()
                        } else player.play()
                    }
                }
                Play(onClick = onPlay)
            }
        }
        // The skip button is shown only when the player reports a playlist; otherwise the row
        // holds just the play or pause button.
        if (player.isPlaylist()) {
            val service = LocalTrackingService.current
            val scope = rememberCoroutineScope()
            // The NextAudio event is tracked before seekToNext, using a scope tied to this
            // composition; the lambda is rebuilt when the service, scope or player changes.
            val onNext = remember(service, scope, player) {
                {
                    AudioTrackingEvent.NextAudio.track(service, scope)
                    player.seekToNext()
                }
            }
            Next(onClick = onNext)
        }
    }
}

/**
 * Next, Pause and Play each pass their own description string and drawable to ControlIcon and pass
 * on the click handler.
 */
@Composable
private fun Next(onClick: () -> Unit = {}) {
    ControlIcon(
        name = R.string.cd_skip_forward,
        icon = R.drawable.icon_skip_forward,
        onClick = onClick
    )
}

@Composable
private fun Pause(onClick: () -> Unit = {}) {
    ControlIcon(
        name = R.string.cd_pause,
        icon = R.drawable.icon_pause,
        onClick = onClick
    )
}

@Composable
private fun Play(onClick: () -> Unit = {}) {
    ControlIcon(
        name = R.string.cd_play,
        icon = R.drawable.icon_play,
        onClick = onClick
    )
}
