/*
 * Calls GetVideoResource against the integration layer's media composition API, served by
 * StandInProcess at the host in the il.host system property. A livestream URN must become a media
 * item that keeps the URN as its id, is flagged live and carries the composition's title. An
 * unknown URN must give null without reporting any exception. The process starts once for the
 * class, and the use case is built lazily, on first use inside a test.
 */
package ch.srf.sport.player

import android.app.Application
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.isLiveStream
import ch.srf.android.media.title
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.sport.il.api.MediaCompositionApi
import ch.srf.sport.il.infrastructure.ApiClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The event player's stream URN becomes a playable item through the media composition of the integration layer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetVideoResourceTest {
    companion object {
        /**
         * Started once for the class, before the lazy client below is first built.
         */
        @BeforeClass @JvmStatic
        fun start() = StandInProcess.start()
    }

    /**
     * Everything handed to the ExceptionReporter. It must stay empty for an unknown URN, so a
     * missing media does not count as an error.
     */
    private val reported = mutableListOf<Throwable>()
    private val getVideoResource by lazy {
        val client = ApiClient(
            baseUrl = "https://${System.getProperty("il.host")}/integrationlayer/2.0",
            okHttpClientBuilder = OkHttpClient.Builder(),
        )
        GetVideoResource(client.createService<MediaCompositionApi>(), ExceptionReporter { reported += it }, SrfEnvironment.Prod)
    }

    /**
     * The cast fails the test if the URN does not parse as a Play resource.
     */
    private fun play(urn: String) = UrnResource.from(urn) as UrnResource.Play

    @Test
    fun aLivestreamChapterGivesALiveItemOfTheUrn() = runBlocking {
        val item = getVideoResource(play("urn:srf:video:live-1001"))!!

        assertEquals("urn:srf:video:live-1001", item.mediaId)
        assertTrue(item.isLiveStream)
        assertEquals("Fussball: FC Alpha – FC Beta", item.title)
    }

    @Test
    fun anUnknownUrnGivesNoItemAndReportsNothing() = runBlocking {
        assertNull(getVideoResource(play("urn:srf:video:missing-1")))
        assertEquals(emptyList<Throwable>(), reported)
    }
}
