// Stand-in for the maker's player library (not served): follows a slider drag by seeking the player, with
// playback paused until the drag ends.
package ch.alririo.pillarbox.ui

import androidx.media3.common.Player
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

class SmoothProgressTrackerState(
    private val player: Player,
    @Suppress("unused") private val coroutineScope: CoroutineScope,
) {
    private var wasPlaying: Boolean? = null

    fun onChanged(progress: Duration) {
        if (wasPlaying == null) {
            wasPlaying = player.playWhenReady
            player.playWhenReady = false
        }
        player.seekTo(progress.inWholeMilliseconds)
    }

    fun onFinished() {
        wasPlaying?.let { player.playWhenReady = it }
        wasPlaying = null
    }
}
