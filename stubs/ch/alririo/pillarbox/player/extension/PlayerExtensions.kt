// Stand-in for the maker's player library (not served): small Player helpers over Media3.
package ch.alririo.pillarbox.player.extension

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline

/** All the media items of the player's playlist. */
val Player.currentMediaItems: List<MediaItem>
    get() = List(mediaItemCount) { getMediaItemAt(it) }

val Player.playbackSpeed: Float
    get() = playbackParameters.speed

/** A live item whose position is within [offsetMs] of the live edge. */
fun Player.isAtLiveEdge(offsetMs: Long = 15_000L): Boolean {
    if (!isCurrentMediaItemLive || currentTimeline.isEmpty) return false
    val window = currentTimeline.getWindow(currentMediaItemIndex, Timeline.Window())
    if (!window.isSeekable) return true
    val defaultPositionMs = window.defaultPositionMs
    return defaultPositionMs == C.TIME_UNSET || currentPosition >= defaultPositionMs - offsetMs
}
