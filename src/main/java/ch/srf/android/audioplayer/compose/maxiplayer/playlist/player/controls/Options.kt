/*
 * Renders two option controls for the maxi player, both reading the player from LocalPlayer. The
 * speed button shows the player's current speed as a flow-backed state; on click it computes the
 * next speed, saves it to preferences, applies it to the player and sends a tracking event. The
 * share control picks between an enabled and a disabled icon from the current media item, whether
 * it is live, and the online flag in the UI state.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.miniplayer.ControlIcon
import ch.srf.android.audioplayer.compose.miniplayer.contentDescription
import ch.srf.android.audioplayer.compose.track
import ch.srf.android.audioplayer.tracking.AudioTrackingEvent
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.media.urn
import ch.srf.android.player.R
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.player.ext.isCurrentMediaItemLiveAsState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.debounced
import ch.alririo.pillarbox.player.extension.playbackSpeed
import ch.alririo.pillarbox.player.getPlaybackSpeedAsFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun PlaybackSpeed(
    playbackSpeed: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Both minimum sizes are 48dp, so the tap target stays usable even when the speed label is
    // short; the content description combines two string resources around the numeric speed.
    IconButton(
        onClick = onClick, modifier = modifier
            .heightIn(min = 48.dp)
            .widthIn(min = 48.dp)
            .contentDescription("${stringResource(R.string.cd_playback_speed)} $playbackSpeed-${stringResource(R.string.cd_playback_times)}"),
    ) {
        // Shows the raw float with an "x" suffix, so 1.25f reads "1.25x" and 1.0f reads "1.0x".
        Text(
            text = "${playbackSpeed}x",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        )
    }
}

@Composable
fun PlaybackSpeedOption(
    commonPreferencesRepository: CommonPreferencesRepository,
    modifier: Modifier = Modifier,
    trackingService: TrackingService = LocalTrackingService.current,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    val player = LocalPlayer.current
    // Keyed on player, so the flow is rebuilt only when a different player is provided, not on
    // every recomposition.
    val playbackSpeedFlow = remember(player) { player.getPlaybackSpeedAsFlow() }
    // Seeds the state with the player's current speed, so the label is correct before the flow's
    // first emission.
    val playbackSpeed by playbackSpeedFlow.collectAsState(initial = player.playbackSpeed)
    PlaybackSpeed(
        playbackSpeed = playbackSpeed,
        modifier = modifier,
        onClick = remember(coroutineScope, player, commonPreferencesRepository, trackingService) {
            {
                // Work runs in the given scope, so it can outlive this click but not the scope
                // itself.
                coroutineScope.launch {
                    // A speed off the 0.25 grid keeps its offset: 1.1 becomes about 1.35, then
                    // about 1.6, which exceeds 1.5 and wraps to 0.5.
                    val newPlaybackSpeed = player.nextSpeed()
                    // The preference is written before the speed is applied to the player, and
                    // both happen before tracking.
                    commonPreferencesRepository.setAudioPlaybackSpeed(newPlaybackSpeed)
                    player.setPlaybackSpeed(newPlaybackSpeed)
                    // The tracking event carries the new speed widened to Double.
                    val trackingEvent = AudioTrackingEvent.UpdatePlaybackSpeed(newPlaybackSpeed.toDouble())
                    trackingEvent.track(trackingService, coroutineScope)
                }
            }
        },
    )
}

// Steps up by 0.25x and wraps back to 0.5x once 1.5x is exceeded.
private fun Player.nextSpeed(): Float =
    (playbackSpeed + 0.25f).takeIf { it <= 1.5f } ?: 0.5f

@Composable
private fun ShareDisabled(modifier: Modifier = Modifier) {
    // The disabled variant passes enabled = false and the surfaceVariant tint, with no click
    // handler.
    ControlIcon(
        name = R.string.cd_share,
        icon = R.drawable.icon_share,
        modifier = modifier,
        tint = MaterialTheme.colorScheme.surfaceVariant,
        enabled = false,
    )
}

@Composable
fun AudioShareOption(
    uiState: AudioPlayerUiState,
    onShare: (MediaItem) -> Unit,
) {
    val player = LocalPlayer.current
    val currentMediaItem by player.getCurrentMediaItemAsState()
    val isCurrentMediaItemLive by player.isCurrentMediaItemLiveAsState()

    // All three conditions must hold, so a missing item, a media item with no urn, live content or
    // being offline each shows the disabled icon.
    val shouldEnableshare = currentMediaItem?.urn != null && !isCurrentMediaItemLive && uiState.isOnline

    when {
        shouldEnableshare ->
            AudioShareEnabled(
                currentMediaItem = currentMediaItem,
                onShare = onShare
            )

        else -> ShareDisabled()
    }
}

@Composable
private fun AudioShareEnabled(
    modifier: Modifier = Modifier,
    currentMediaItem: MediaItem?,
    onShare: (MediaItem) -> Unit = {},
) {
    // Uses the same name and icon as the disabled variant, with an onSurface tint and a click
    // handler.
    ControlIcon(
        name = R.string.cd_share,
        icon = R.drawable.icon_share,
        modifier = modifier,
        tint = MaterialTheme.colorScheme.onSurface,
        onClick = debounced {
            // A null item makes the click do nothing; otherwise onShare gets the item this
            // composable was given.
            currentMediaItem?.let { onShare(it) }
        },
    )
}
