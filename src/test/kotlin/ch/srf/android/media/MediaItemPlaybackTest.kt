package ch.srf.android.media

import android.app.Application
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.core.business.PillarboxExoPlayer
import ch.alririo.pillarbox.player.network.HttpResultException
import ch.srf.android.network.NID
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import kotlin.time.Duration.Companion.seconds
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

    private fun video(id: String) = MediaItemConfiguration.Video.OnDemand(
        urn = UrnResource.Play(PlayNss.PlayVideoNss(NID.SRF, null, id)),
        title = "Clip",
        artworkUri = null,
        aspectRatio = AspectRatio.R_16_9,
        srfEnvironment = SrfEnvironment.Prod,
        publishedDate = null,
        showTitle = null,
        duration = 95.seconds,
    )

    private fun Player.waitUntil(condition: Player.() -> Boolean) = StandInProcess.waitUntil { condition() }

    @Test
    fun playsTheStreamOfTheMediaCompositionOfTheUrn() {
        val player = PillarboxExoPlayer(ApplicationProvider.getApplicationContext())
        val mediaItem = video("2001").toMediaItem()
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
        player.setMediaItem(video("missing-1").toMediaItem())
        player.prepare()
        player.waitUntil { playerError != null }

        val cause = player.playerError!!.cause
        assertTrue("$cause", cause is HttpResultException && cause.message!!.contains("404"))
        assertEquals(Player.STATE_IDLE, player.playbackState)
        player.release()
    }
}
