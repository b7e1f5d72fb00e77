// Stand-in for the maker's player library (not served): a Media3 MediaSessionService that holds one session.
package ch.alririo.pillarbox.player.session

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

abstract class PillarboxMediaSessionService : MediaSessionService() {
    private var mediaSession: PillarboxMediaSession? = null

    /** Creates the media session on first use, otherwise gives the existing one this player. */
    fun setPlayer(player: Player) {
        val session = mediaSession
        if (session == null) {
            mediaSession = PillarboxMediaSession.Builder(this, player)
                .setCallback(PillarboxMediaSession.Callback.Default)
                .build()
                .also { addSession(it.mediaSession) }
        } else {
            session.setPlayer(player)
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession?.mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
