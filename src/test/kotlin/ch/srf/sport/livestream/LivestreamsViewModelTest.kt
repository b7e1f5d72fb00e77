package ch.srf.sport.livestream

import android.app.Application
import android.os.Looper
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.model.SportKey
import ch.srf.standin.server.StandInServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Clock
import java.time.LocalDateTime
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ch.srf.sport.event.infrastructure.ApiClient as EventApiClient
import ch.srf.sport.sport.infrastructure.ApiClient as SportApiClient

/**
 * Job 14: the livestreams tab lists the events of the next days that have a stream, each with its
 * sport from the sport API, in start order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivestreamsViewModelTest {
    companion object {
        private lateinit var server: Process
        private lateinit var host: String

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
            host = "localhost:" + Regex("localhost:(\\d+)").find(line)!!.groupValues[1]
            System.setProperty("javax.net.ssl.trustStore", out.resolve("standin.p12").toString())
            System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.PASSWORD)
        }

        @AfterClass @JvmStatic
        fun stop() = server.destroy()
    }

    private val reported = mutableListOf<Throwable>()

    private fun viewModel() = LivestreamsViewModel(
        GetLivestreamEvents(
            EventApiClient("https://$host/v2/", OkHttpClient.Builder()).createService(EventApi::class.java),
            SportApiClient("https://$host/v1/", OkHttpClient.Builder()).createService(EventItemApi::class.java) as EventItemApi,
            object : ExceptionReporter {
                override fun record(e: Throwable) {
                    reported += e
                }
            },
            Clock.systemDefaultZone(),
        )
    )

    private fun LivestreamsViewModel.settled(): LivestreamsUiState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            uiState.value.let { if (it !is LivestreamsUiState.Loading) return it }
            Thread.sleep(50)
        }
        return uiState.value
    }

    @Test
    fun livestreamsAreListedWithTheirSportInStartOrder() {
        val state = viewModel().settled() as LivestreamsUiState.Result
        assertEquals(emptyList<Throwable>(), reported)
        // The game of today (1001) may have ended already; tomorrow's (1002) has not.
        val tomorrow = state.livestreamEvents.single { it.eventId == 1002 }
        assertEquals(SportKey("hockey"), tomorrow.sportKey)
        assertEquals("urn:srf:video:live-1002", tomorrow.playUrn.toString())
        assertTrue(state.livestreamEvents.all { it.endTime.isAfter(LocalDateTime.now()) })
        assertEquals(state.livestreamEvents.sortedBy { it.startTime }, state.livestreamEvents)
    }
}
