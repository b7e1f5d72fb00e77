package ch.srf.sport.livestream

import android.app.Application
import android.os.Looper
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.model.SportKey
import java.time.Clock
import java.time.LocalDateTime
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ch.srf.sport.event.infrastructure.ApiClient as EventApiClient
import ch.srf.sport.sport.infrastructure.ApiClient as SportApiClient

/**
 * The livestreams tab lists the events of the next days that have a stream, each with its
 * sport from the sport API, in start order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivestreamsViewModelTest {
    /**
     * The server must be running before viewModel builds its clients from StandInProcess.host.
     */
    @Before
    fun startServer() = StandInProcess.start()

    private val reported = mutableListOf<Throwable>()

    private fun viewModel() = LivestreamsViewModel(
        GetLivestreamEvents(
            EventApiClient("https://${StandInProcess.host}/v2/", OkHttpClient.Builder()).createService(EventApi::class.java),
            SportApiClient("https://${StandInProcess.host}/v1/", OkHttpClient.Builder()).createService(EventItemApi::class.java) as EventItemApi,
            object : ExceptionReporter {
                override fun record(e: Throwable) {
                    reported += e
                }
            },
            Clock.systemDefaultZone(),
        )
    )

    /**
     * Runs the main looper's pending work and returns as soon as the state is no longer Loading.
     * After 200 rounds with 50 ms sleeps, about ten seconds, it returns whatever the state is, so
     * a load that never finishes fails on the cast in the test.
     */
    private fun LivestreamsViewModel.settled(): LivestreamsUiState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            uiState.value.let { if (it !is LivestreamsUiState.Loading) return it }
            // The sleep lets the network work on other threads progress between looper runs.
            Thread.sleep(50)
        }
        return uiState.value
    }

    @Test
    fun livestreamsAreListedWithTheirSportInStartOrder() {
        val state = viewModel().settled() as LivestreamsUiState.Result
        // An empty list means no request or mapping failure was reported.
        assertEquals(emptyList<Throwable>(), reported)
        // The game of today (1001) may have ended already; tomorrow's (1002) has not.
        val tomorrow = state.livestreamEvents.single { it.eventId == 1002 }
        assertEquals(SportKey("hockey"), tomorrow.sportKey)
        assertEquals("urn:srf:video:live-1002", tomorrow.playUrn.toString())
        // Only events that have not yet ended are kept, measured against the real clock.
        assertTrue(state.livestreamEvents.all { it.endTime.isAfter(LocalDateTime.now()) })
        // The list must already equal a copy of itself sorted by start time.
        assertEquals(state.livestreamEvents.sortedBy { it.startTime }, state.livestreamEvents)
    }
}
