/*
 * Starts the audio session service under Robolectric with the Hilt application, writes an audio
 * speed of 1.5 through the service's injected preferences repository, then sets a media item on
 * the service's only session player. The speed is stored before the item is set, so the player can
 * pick it up when the item changes.
 */
package ch.srf.sport.player

import androidx.media3.common.MediaItem
import ch.srf.android.media.StandInProcess
import ch.srf.sport.HiltSportApplication
import ch.srf.sport.ProvidersBeforeOnCreate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The audio service starts with its media session, and reapplies the stored audio speed on each item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltSportApplication::class, shadows = [ProvidersBeforeOnCreate::class])
class SportAudioMediaSessionServiceTest {
    @Test
    fun startsWithASessionAndAppliesTheStoredSpeedOnEachItem() {
        // create() runs the service's onCreate, after which the test expects exactly one session
        // and an injected repository; destroy() at the end takes the service down again.
        val controller = Robolectric.buildService(SportAudioMediaSessionService::class.java).create()
        val service = controller.get()
        // The app's repository, injected from the Hilt component
        runBlocking { service.commonPreferencesRepository.setAudioPlaybackSpeed(1.5f) }

        assertEquals(1, service.sessions.size)
        val player = service.sessions.single().player
        assertTrue(player.playWhenReady)

        player.setMediaItem(MediaItem.Builder().setMediaId("urn:srf:audio:audio-3001").build())
        // The speed is applied asynchronously, so the check polls until it holds instead of
        // asserting right after setMediaItem.
        StandInProcess.waitUntil { player.playbackParameters.speed == 1.5f }
        controller.destroy()
    }
}
