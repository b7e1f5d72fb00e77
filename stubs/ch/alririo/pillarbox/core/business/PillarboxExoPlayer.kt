// Stand-in for the maker's player library (not served): builds the app's player on a Media3 ExoPlayer.
package ch.alririo.pillarbox.core.business

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object SRG {
    class Builder {
        var seekForwardIncrement: Duration = 10.seconds
        var seekBackwardIncrement: Duration = 10.seconds

        fun seekForwardIncrement(increment: Duration) {
            seekForwardIncrement = increment
        }

        fun seekBackwardIncrement(increment: Duration) {
            seekBackwardIncrement = increment
        }
    }
}

fun PillarboxExoPlayer(context: Context, block: SRG.Builder.() -> Unit = {}): PillarboxExoPlayer {
    val settings = SRG.Builder().apply(block)
    val exoPlayer = ExoPlayer.Builder(context)
        .setMediaSourceFactory(SRGMediaSourceFactory(context))
        .setSeekForwardIncrementMs(settings.seekForwardIncrement.inWholeMilliseconds)
        .setSeekBackIncrementMs(settings.seekBackwardIncrement.inWholeMilliseconds)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true)
        .setHandleAudioBecomingNoisy(true)
        .build()
    return PillarboxExoPlayer(exoPlayer)
}
