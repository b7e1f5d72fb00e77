// Stand-in for the maker's player library (not served): a Media3 MediaSession around the app's player.
package ch.alririo.pillarbox.player.session

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import ch.alririo.pillarbox.core.business.withMediaCompositionUri
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class PillarboxMediaSession private constructor(val mediaSession: MediaSession) {

    val player: Player get() = mediaSession.player

    fun setPlayer(player: Player) {
        mediaSession.player = player
    }

    fun release() = mediaSession.release()

    interface Callback : MediaSession.Callback {
        /** Items that come through a controller have lost their URI: it is found again from their URN. */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
        ): ListenableFuture<MutableList<MediaItem>> =
            Futures.immediateFuture(mediaItems.map { it.withMediaCompositionUri() }.toMutableList())

        object Default : Callback
    }

    class Builder(private val context: Context, private val player: Player) {
        private val builder = MediaSession.Builder(context, player)

        fun setCallback(callback: Callback): Builder = apply { builder.setCallback(callback) }

        fun setId(id: String): Builder = apply { builder.setId(id) }

        fun build(): PillarboxMediaSession = PillarboxMediaSession(builder.build())
    }
}
