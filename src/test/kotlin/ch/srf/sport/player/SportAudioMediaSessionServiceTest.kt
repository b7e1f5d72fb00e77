package ch.srf.sport.player

import android.app.Application
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.media.StandInProcess
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 25: the audio service starts with its media session, and reapplies the stored audio speed on each item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportAudioMediaSessionServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun startsWithASessionAndAppliesTheStoredSpeedOnEachItem() {
        val controller = Robolectric.buildService(SportAudioMediaSessionService::class.java).create()
        val service = controller.get()
        val preferences = SrfCommonPreferencesRepository(context, false, 10.seconds)
        runBlocking { preferences.setAudioPlaybackSpeed(1.5f) }
        service.commonPreferencesRepository = preferences

        assertEquals(1, service.sessions.size)
        val player = service.sessions.single().player
        assertTrue(player.playWhenReady)

        player.setMediaItem(MediaItem.Builder().setMediaId("urn:srf:audio:audio-3001").build())
        StandInProcess.waitUntil { player.playbackParameters.speed == 1.5f }
        controller.destroy()
    }
}
