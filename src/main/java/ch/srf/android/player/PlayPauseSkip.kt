/*
 * Builds the player's central transport row from a PlayerState. From left to right it shows an
 * optional skip-back, a seek-back, one centre button, a seek-forward and an optional skip-forward.
 * Taps go straight to the state's methods, and each button also hands onControlsInteracted to
 * ControlButton as onIsPressedChanged. The centre button is chosen from isPlaying first and the
 * ENDED status second. The skip pair appears only for playlists, and the seek pair is dropped once
 * playback has ended.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.seconds

/**
 * Play/pause controls, together with a skip backward (if enabled) and skip forward (if enabled)
 * button on either side.
 *
 * The play / pause buttons swap when the playback status changes.
 *
 * The skip backward / forward buttons are only shown when [enabled] is true and the state is a playlist.
 *
 * - [state] The state of the player
 * - [modifier] Applied to the [Row], allowing for custom positioning
 * - [enabled] If true (the default), the buttons on either side of the play / pause are
 * visible and enabled, provided they are relevant.
 * - [onControlsInteracted] Passed to each control button
 */
@Composable
fun PlayPauseSkip(
    state: PlayerState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onControlsInteracted: (Boolean) -> Unit,
    onPlay: () -> Unit = {},
    onPause: () -> Unit = {}
) {
    // spacedBy puts 32dp only between children that are actually composed, so buttons that are not
    // composed leave no empty gap.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        if (enabled) {
            if (state.isPlaylist) {
                // position is compared against 5000, the whole milliseconds in 5 seconds. On the
                // first item at position 3000 the button is disabled; at 6000, or on any later
                // item, it is enabled.
                SkipBack(
                    onClick = { state.skipBack() },
                    onControlsInteracted = onControlsInteracted,
                    // Skipping back is unavailable only on the first item within its first 5 seconds
                    enabled = !state.isFirstItem || state.position > 5.seconds.inWholeMilliseconds
                )
            }
        }
        // Do not show the seek back button at the end of a video
        if (state.status != PlayerStatus.ENDED && enabled) {
            // The button is enabled only when position is greater than 0, so at the very start it
            // is composed but disabled.
            SeekBack(
                onClick = { state.seekBack() },
                onControlsInteracted = onControlsInteracted,
                enabled = state.position > 0
            )
        }
        // isPlaying is checked before status, so a playing state always gets the pause button.
        // state.pause() runs before the caller's onPause.
        if (state.isPlaying) {
            PauseButton(
                onClick = {
                    state.pause()
                    onPause()
                },
                onControlsInteracted = onControlsInteracted
            )
        } else if (state.status == PlayerStatus.ENDED) {
            // Reached only when not playing and the status is ENDED. The caller's onPlay runs
            // after both replay and play, so it cannot tell the two apart.
            ReplayButton(
                onClick = {
                    state.replay()
                    onPlay()
                },
                onControlsInteracted = onControlsInteracted
            )
        } else {
            PlayButton(
                onClick = {
                    state.play()
                    onPlay()
                },
                onControlsInteracted = onControlsInteracted
            )
        }
        // Do not show the seek forward button at the end of a video
        if (state.status != PlayerStatus.ENDED && enabled) {
            // The last increment of the duration is excluded. For example, with a duration of 60 s
            // (60000) and a seekForwardIncrement of 10000, the button stays enabled while position
            // is below 50000 and is disabled from 50000 on. The increment must be in the same
            // milliseconds unit for this to hold.
            SeekForward(
                onClick = { state.seekForward() },
                onControlsInteracted = onControlsInteracted,
                enabled = state.position < state.duration.inWholeMilliseconds - state.seekForwardIncrement
            )
        }
        // The skip-forward button is disabled only on the last playlist item; unlike skip-back,
        // position plays no part.
        if (enabled) {
            if (state.isPlaylist) {
                SkipForward(
                    onClick = { state.skipForward() },
                    onControlsInteracted = onControlsInteracted,
                    enabled = !state.isLastItem
                )
            }
        }
    }
}

/**
 * Uses a grey backdrop. It provides LocalPlayerColors and LocalPlayerState because the button
 * icons read LocalPlayerColors.current for their tint.
 */
@Composable
private fun PlayPauseSkipPreview(
    state: PlayerState
) {
    Surface(color = Color(0xFF565656)) {
        CompositionLocalProvider(
            LocalPlayerColors provides VideoPlayerDefaults.colors(),
            LocalPlayerState provides state
        ) {
            PlayPauseSkip(
                state = state,
                onControlsInteracted = {}
            )
        }
    }
}

/**
 * The pause, play and replay buttons share the same shape: a fixed 64dp size, the controls tint,
 * and no enabled flag, so they never appear disabled.
 */
@Composable
private fun PauseButton(onClick: () -> Unit, onControlsInteracted: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    ControlButton(
        onClick = onClick,
        modifier = modifier.size(64.dp),
        onIsPressedChanged = onControlsInteracted
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_pause),
            contentDescription = stringResource(R.string.cd_pause),
            tint = LocalPlayerColors.current.controls
        )
    }
}

@Composable
private fun PlayButton(onClick: () -> Unit, onControlsInteracted: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    ControlButton(
        onClick = onClick,
        modifier = modifier.size(64.dp),
        onIsPressedChanged = onControlsInteracted
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_play),
            contentDescription = stringResource(R.string.cd_play),
            tint = LocalPlayerColors.current.controls
        )
    }
}

@Composable
private fun ReplayButton(onClick: () -> Unit, onControlsInteracted: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    ControlButton(
        onClick = onClick,
        modifier = modifier.size(64.dp),
        onIsPressedChanged = onControlsInteracted
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_replay),
            contentDescription = stringResource(R.string.cd_replay),
            tint = LocalPlayerColors.current.controls
        )
    }
}

@Composable
private fun SeekBack(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // enabled goes both to ControlButton and to the tint through action(enabled), so the look and
    // the clickability stay in step.
    ControlButton(
        onClick = onClick,
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted,
        enabled = enabled
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_back_10s),
            contentDescription = stringResource(R.string.cd_back_10s),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}

@Composable
private fun SeekForward(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    ControlButton(
        onClick = onClick,
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted,
        enabled = enabled
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_forward_10s),
            contentDescription = stringResource(R.string.cd_forward_10s),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}

@Composable
private fun SkipBack(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Unlike the seek buttons, enabled is not passed to ControlButton. A disabled skip is filtered
    // inside the click lambda, and only the tint shows that it is disabled.
    ControlButton(
        onClick = { if (enabled) onClick() },
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_skip_back),
            contentDescription = stringResource(R.string.cd_skip_back),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}

@Composable
private fun SkipForward(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // This uses the same click-lambda guard as SkipBack, so isLastItem only blocks skipForward()
    // and dims the icon.
    ControlButton(
        onClick = { if (enabled) onClick() },
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_skip_forward),
            contentDescription = stringResource(R.string.cd_skip_forward),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}
