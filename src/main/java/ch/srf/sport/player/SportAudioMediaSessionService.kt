/*
 * Runs a media session service around a player that starts as soon as media is ready. Each time
 * the current item changes, it reapplies the user's stored audio playback speed. The player is
 * built in onCreate, registers the service as its listener and is then handed to the session.
 */
package ch.srf.sport.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.alririo.pillarbox.core.business.PillarboxExoPlayer
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.alririo.pillarbox.player.session.PillarboxMediaSessionService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SportAudioMediaSessionService : Hilt_SportAudioMediaSessionService(), Player.Listener {
    @Inject
    lateinit var commonPreferencesRepository: CommonPreferencesRepository

    private lateinit var pillarboxExoPlayer: PillarboxExoPlayer

    override fun onCreate() {
        super.onCreate()

        pillarboxExoPlayer = PillarboxExoPlayer(this).apply {
            playWhenReady = true
            addListener(this@SportAudioMediaSessionService)
        }

        // Creates the media session on first use, otherwise swaps the player of the existing one
        setPlayer(pillarboxExoPlayer)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Takes only the current stored speed via first(), on the main dispatcher where the player
        // is used.
        CoroutineScope(Dispatchers.Main).launch {
            pillarboxExoPlayer.setPlaybackSpeed(commonPreferencesRepository.audioPlaybackSpeed.first())
        }
    }
}
