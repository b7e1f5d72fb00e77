// Stand-in for the maker's player library (not served): Player state as flows, from Media3 listener events.
package ch.alririo.pillarbox.player

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import ch.alririo.pillarbox.player.extension.currentMediaItems
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/** Emits [read] now and again after each of the [events] (Player.EVENT_*) that the player reports. */
private fun <T> Player.eventFlow(vararg events: Int, read: Player.() -> T): Flow<T> = callbackFlow {
    val listener = object : Player.Listener {
        override fun onEvents(player: Player, playerEvents: Player.Events) {
            if (playerEvents.containsAny(*events)) trySend(player.read())
        }
    }
    trySend(read())
    addListener(listener)
    awaitClose { removeListener(listener) }
}.distinctUntilChanged()

/** Polls [read] while the flow is collected. */
private fun <T> Player.pollFlow(read: Player.() -> T): Flow<T> = flow {
    while (true) {
        emit(read())
        delay(POLL_INTERVAL_MS)
    }
}.distinctUntilChanged()

private const val POLL_INTERVAL_MS = 500L

fun Player.currentMediaItemAsFlow(): Flow<MediaItem?> =
    eventFlow(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_TIMELINE_CHANGED) { currentMediaItem }

fun Player.getCurrentMediaItemsAsFlow(): Flow<List<MediaItem>> =
    eventFlow(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION) { currentMediaItems }

fun Player.getCurrentMediaItemIndexAsFlow(): Flow<Int> =
    eventFlow(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_TIMELINE_CHANGED) { currentMediaItemIndex }

fun Player.currentMediaMetadataAsFlow(): Flow<MediaMetadata> =
    eventFlow(Player.EVENT_MEDIA_METADATA_CHANGED) { mediaMetadata }

fun Player.availableCommandsAsFlow(): Flow<Player.Commands> =
    eventFlow(Player.EVENT_AVAILABLE_COMMANDS_CHANGED) { availableCommands }

fun Player.getCurrentTracksAsFlow(): Flow<Tracks> = eventFlow(Player.EVENT_TRACKS_CHANGED) { currentTracks }

fun Player.isPlayingAsFlow(): Flow<Boolean> = eventFlow(Player.EVENT_IS_PLAYING_CHANGED) { isPlaying }

fun Player.playbackStateAsFlow(): Flow<Int> = eventFlow(Player.EVENT_PLAYBACK_STATE_CHANGED) { playbackState }

fun Player.playerErrorAsFlow(): Flow<PlaybackException?> = eventFlow(Player.EVENT_PLAYER_ERROR) { playerError }

fun Player.getPlaybackSpeedAsFlow(): Flow<Float> =
    eventFlow(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED) { playbackParameters.speed }

fun Player.durationAsFlow(): Flow<Long> =
    eventFlow(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION) { duration }

fun Player.currentPositionAsFlow(): Flow<Long> = pollFlow { currentPosition }

/** The buffered part of the item, 0 to 1. */
fun Player.currentBufferedPercentageAsFlow(): Flow<Float> = pollFlow { bufferedPercentage / 100f }
