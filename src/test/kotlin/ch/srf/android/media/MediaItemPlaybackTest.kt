package ch.srf.android.media

import android.app.Application
import android.os.Looper
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.core.business.PillarboxExoPlayer
import ch.alririo.pillarbox.player.network.HttpResultException
import ch.srf.android.network.NID
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.standin.server.StandInServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 24: a media item made from a configuration plays the stream that the media composition of its URN names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaItemPlaybackTest {
    companion object {
        private lateinit var server: Process

        /**
         * The stand-in server runs in a process of its own: its TLS server side does not start under
         * Robolectric's security provider.
         */
        @BeforeClass @JvmStatic
        fun start() {
            val out = Files.createTempDirectory("standin")
            server = ProcessBuilder(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                StandInServer::class.java.name, "server-data", "0", out.toString(),
            ).redirectErrorStream(true).redirectOutput(out.resolve("server.log").toFile()).start()
            var line: String? = null
            while (line == null) {
                Thread.sleep(100)
                line = Files.readAllLines(out.resolve("server.log")).firstOrNull { it.startsWith("Stand-in server on") }
            }
            val port = Regex("localhost:(\\d+)").find(line)!!.groupValues[1]
            System.setProperty("javax.net.ssl.trustStore", out.resolve("standin.p12").toString())
            System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.PASSWORD)
            System.setProperty("il.host", "localhost:$port")
        }

        @AfterClass @JvmStatic
        fun stop() = server.destroy()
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

    private fun Player.waitUntil(condition: Player.() -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun playsTheStreamOfTheMediaCompositionOfTheUrn() {
        val player = PillarboxExoPlayer(ApplicationProvider.getApplicationContext())
        val mediaItem = video("clip-2001").toMediaItem()
        assertEquals("urn:srf:video:clip-2001", mediaItem.mediaId)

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
