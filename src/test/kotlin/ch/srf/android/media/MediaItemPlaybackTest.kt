package ch.srf.android.media

import android.app.Application
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.core.business.PillarboxExoPlayer
import ch.alririo.pillarbox.player.network.HttpResultException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 24: a media item made from a configuration plays the stream that the media composition of its URN names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaItemPlaybackTest {
    companion object {
        @BeforeClass @JvmStatic
        fun start() = StandInProcess.start()
    }

    private fun Player.waitUntil(condition: Player.() -> Boolean) = StandInProcess.waitUntil { condition() }

    @Test
    fun playsTheStreamOfTheMediaCompositionOfTheUrn() {
        val player = PillarboxExoPlayer(ApplicationProvider.getApplicationContext())
        val mediaItem = standInClip().toMediaItem()
        assertEquals("urn:srf:video:2001", mediaItem.mediaId)

        player.setMediaItem(mediaItem)
        player.prepare()
        player.waitUntil { currentMediaItem?.localConfiguration?.uri?.path == "/media/clip.m3u8" }

        // The resolved item keeps its URN and the configuration's metadata.
        assertEquals(mediaItem.urn, player.currentMediaItem!!.urn)
        assertEquals("Clip", player.currentMediaItem!!.title)
        assertTrue(player.currentMediaItem!!.isVideo)
        player.release()
    }

    @Test
    fun anUnknownUrnEndsInAn404Error() {
        val player = PillarboxExoPlayer(ApplicationProvider.getApplicationContext())
        player.setMediaItem(standInClip("missing-1").toMediaItem())
        player.prepare()
        player.waitUntil { playerError != null }

        val cause = player.playerError!!.cause
        assertTrue("$cause", cause is HttpResultException && cause.message!!.contains("404"))
        assertEquals(Player.STATE_IDLE, player.playbackState)
        player.release()
    }
}
