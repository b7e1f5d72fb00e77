/*
 * Adapts the player's state flows to Compose State objects. Each getter remembers its flow per
 * player, so recomposition keeps one collection running instead of restarting it. Each State is
 * seeded with the value read from the player right away, so the first frame does not show a
 * default. Positions and durations become text through toTimeWithSeconds.
 */
package ch.srf.android.player.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import ch.srf.android.util.toTimeWithSeconds
import ch.alririo.pillarbox.player.currentMediaItemAsFlow
import ch.alririo.pillarbox.player.currentPositionAsFlow
import ch.alririo.pillarbox.player.durationAsFlow
import ch.alririo.pillarbox.player.extension.isAtLiveEdge
import ch.alririo.pillarbox.player.getCurrentMediaItemsAsFlow
import ch.alririo.pillarbox.player.isPlayingAsFlow
import ch.alririo.pillarbox.player.tracks.TextTrack
import kotlinx.coroutines.flow.map
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** More than one item in the player's playlist. */
fun Player.isPlaylist(): Boolean = mediaItemCount > 1

/** The player's text tracks, one per track of each text group. */
fun Tracks.getTextTracks(): List<TextTrack> = groups.withIndex()
    .filter { (_, group) -> group.type == C.TRACK_TYPE_TEXT }
    .flatMap { (groupIndex, group) -> List(group.length) { TextTrack(group, groupIndex, it) } }

@Composable
fun Player.getCurrentMediaItemAsState(): State<MediaItem?> =
    remember(this) { currentMediaItemAsFlow() }.collectAsState(initial = currentMediaItem)

@Composable
fun Player.isPlayingAsState(): State<Boolean> =
    remember(this) { isPlayingAsFlow() }.collectAsState(initial = isPlaying)

/**
 * Maps the list of current items to whether it is non-empty, starting from mediaItemCount > 0.
 */
@Composable
fun Player.hasMediaItemsAsState(): State<Boolean> =
    remember(this) { getCurrentMediaItemsAsFlow().map { it.isNotEmpty() } }.collectAsState(initial = mediaItemCount > 0)

/**
 * The emitted item is ignored; each item change rereads isCurrentMediaItemLive from the player.
 */
@Composable
fun Player.isCurrentMediaItemLiveAsState(): State<Boolean> =
    remember(this) { currentMediaItemAsFlow().map { isCurrentMediaItemLive } }.collectAsState(initial = isCurrentMediaItemLive)

/**
 * Re-evaluated on every position update, so the value can change during playback without an item
 * change.
 */
@Composable
fun Player.isAtLiveEdgeAsState(): State<Boolean> =
    remember(this) { currentPositionAsFlow().map { isAtLiveEdge() } }.collectAsState(initial = isAtLiveEdge())

@Composable
fun Player.currentPositionAsState(): State<Long> =
    remember(this) { currentPositionAsFlow() }.collectAsState(initial = currentPosition)

/** The duration, zero while it is unknown; read from the player's duration state. */
@Composable
fun Player.safeDurationAsState(): Duration =
    remember(this) { durationAsFlow() }.collectAsState(initial = duration).value.safeDuration

/**
 * C.TIME_UNSET, the player's unknown-duration marker, maps to zero; any other value is read as
 * milliseconds, so 65_000 becomes 65 seconds.
 */
private val Long.safeDuration: Duration get() = if (this == C.TIME_UNSET) Duration.ZERO else milliseconds

/** The position as text, e.g. "01:05" or "1:02:03". */
@Composable
fun Player.humanReadablePosition(): String = currentPositionAsState().value.toTimeWithSeconds()

/** The duration as text, e.g. "01:05" or "1:02:03". */
@Composable
fun Player.humanReadableDuration(): String = safeDurationAsState().inWholeMilliseconds.toTimeWithSeconds()
