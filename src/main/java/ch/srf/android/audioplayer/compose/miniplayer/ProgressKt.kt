/*
 * Shows the mini player's progress as a thin bar and as position/duration text, reading all state
 * from the player provided through LocalPlayer. Progress draws a full-width track with an active
 * fill whose width follows position over duration. ProgressAsText switches between a live label
 * and a text readout. ProgressAndDuration builds that readout from a fixed-width position, a slash
 * and the duration, and FormattedText gives each piece the same color and typography.
 */
package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.LiveLabel
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.WithPlaceholder
import ch.srf.android.player.MeasureUnconstrainedViewWidth
import ch.srf.android.player.R
import ch.srf.android.player.ext.humanReadableDuration
import ch.srf.android.player.ext.humanReadablePosition
import ch.srf.android.player.ext.isAtLiveEdgeAsState
import ch.srf.android.player.ext.safeDurationAsState
import ch.srf.android.util.millisToContentDescription

import ch.srf.android.player.ext.currentPositionAsState
import ch.srf.android.player.ext.hasMediaItemsAsState
import ch.srf.android.player.ext.isCurrentMediaItemLiveAsState

/**
 * The measuring template is picked from the length of the current position string. A string longer
 * than five characters, such as one with hours, is measured as 00:00:00, and anything else as
 * 00:00. The slot width therefore only changes when that length crosses five characters, not on
 * every tick.
 */
@Composable
private fun FixedWidthProgress() {
    val player = LocalPlayer.current
    // Measures a template text so the position keeps a stable width while it changes.
    MeasureUnconstrainedViewWidth(
        viewToMeasure = {
            val progress = if (player.humanReadablePosition().length > 5) "00:00:00" else "00:00"
            FormattedText(progress)
        },
        content = { width ->
            FormattedText(
                player.humanReadablePosition(),
                Modifier.width(width)
            )
        }
    )
}

/**
 * Used for every text fragment here, so the position, the slash and the duration all share the
 * subtle color and bodySmall style.
 */
@Composable
private fun FormattedText(s: String, modifier: Modifier = Modifier) {
    val colors = LocalAudioPlayerColors.current
    Text(s, modifier, colors.subtle, style = MaterialTheme.typography.bodySmall)
}

@Composable
fun Progress(modifier: Modifier = Modifier) {
    val player = LocalPlayer.current
    val hasItems by player.hasMediaItemsAsState()
    val progress = player.currentPositionAsState()
    val duration = player.safeDurationAsState()
    // This is the share of the track to fill, clamped to 0..1 so a position past the reported
    // duration never overflows the track. For example, a position of 30000 ms over a 120000 ms
    // duration gives 0.25, which fills a quarter of the width.
    val progressPercent = (progress.value.toFloat() / duration.inWholeMilliseconds).coerceIn(0f,
        1f
    )

    val colors = LocalAudioPlayerColors.current

    Box(
        modifier
            .fillMaxWidth(1f)
            .height(2.dp)
            .background(colors.track, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Without media items, only the background track is drawn, with no active fill.
        if (hasItems) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progressPercent)
                    .background(colors.trackActive, RectangleShape)
            )
        }
    }
}

@Composable
internal fun ProgressAndDuration(modifier: Modifier = Modifier) {
    val player = LocalPlayer.current
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        FixedWidthProgress()
        FormattedText("/")
        FormattedText(player.humanReadableDuration())
    }
}

@Composable
fun ProgressAsText(uiState: AudioPlayerUiState, modifier: Modifier = Modifier) {
    val player = LocalPlayer.current
    val isLive by player.isCurrentMediaItemLiveAsState()
    val isAtLiveEdge by player.isAtLiveEdgeAsState()

    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // For live items, the live label replaces the position text and is kept out of TalkBack's
        // focus.
        AnimatedVisibility(
            visible = isLive,
            modifier = Modifier.notImportantForTalkBack(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Remembering the lambda keyed on the player hands LiveLabel the same click handler
            // across recompositions until the player changes.
            LiveLabel(isLive = isAtLiveEdge, onClick = remember(player) { { player.seekToNext() } })
        }
        AnimatedVisibility(
            visible = !isLive,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            val progress by player.currentPositionAsState()
            val duration = player.safeDurationAsState()
            // Screen readers hear a spoken form of the position, the localized cd_of word and the
            // spoken duration, rather than the raw slash-separated digits.
            val contentDescription = progress.millisToContentDescription() + " " +
                    stringResource(R.string.cd_of) + " " + duration.inWholeMilliseconds.millisToContentDescription()
            // While the playlist is loading, a ProgressAndDuration without the content description
            // is used as the placeholder.
            WithPlaceholder(showPlaceholder = uiState.isLoadingPlaylist, placeholder = { ProgressAndDuration() }) {
                ProgressAndDuration(Modifier.contentDescription(contentDescription))
            }
        }
    }
}
