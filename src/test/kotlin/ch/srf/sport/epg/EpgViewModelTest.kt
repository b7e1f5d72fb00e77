/*
 * Drives EpgViewModel over a proxy DefaultApi that records each requested day and answers with the
 * given responses in order. Before each test the main dispatcher is replaced by an
 * UnconfinedTestDispatcher, so work the view model launches runs at once. Its uiState can
 * therefore be read right after construction or after a state change. The online flag is a
 * MutableStateFlow that the test flips to make the network come back.
 */
package ch.srf.sport.epg

import android.app.Application
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.sport.epg.api.DefaultApi
import ch.srf.sport.epg.model.EpgGetEpgEvents200ResponseInner
import ch.srf.sport.model.Channel
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

// Robolectric: the main dispatcher looks for Android classes, which only its sandbox provides.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class EpgViewModelTest {
    /**
     * Starts offline, so switching it to true is the change that triggers the reload.
     */
    private val online = MutableStateFlow(false)
    private val days = mutableListOf<String>()
    private val reported = mutableListOf<Throwable>()

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    private fun viewModel(vararg responses: Response<List<EpgGetEpgEvents200ResponseInner>>): EpgViewModel {
        // One response per API call, in order. A call beyond the last response makes the iterator
        // throw NoSuchElementException.
        val answers = responses.iterator()
        // Every method call on the proxy lands in this lambda. It records the first argument, the
        // day string, and returns the next queued response.
        val api = Proxy.newProxyInstance(DefaultApi::class.java.classLoader, arrayOf(DefaultApi::class.java)) { _, _, args ->
            days += args[0] as String
            answers.next()
        } as DefaultApi
        return EpgViewModel(
            Day.TODAY,
            GetEpgEvents(api, ExceptionReporter { reported += it }),
            object : NetworkMonitor {
                override val isOnline = online
            },
        )
    }

    @Test
    fun theDayIsLoadedAtOnceAndAgainWhenTheDeviceIsBackOnline() {
        val programme = EpgGetEpgEvents200ResponseInner(
            "srf-2", OffsetDateTime.parse("2026-12-14T13:00:00+01:00"), OffsetDateTime.parse("2026-12-14T15:00:00+01:00"), "Ski alpin",
        )
        // The first answer is a success with one programme. The second is a 503 error, used for
        // the reload.
        val viewModel = viewModel(Response.success(listOf(programme)), Response.error(503, "".toResponseBody()))

        // With the unconfined dispatcher, the first load has already finished by this point.
        val loaded = viewModel.uiState.value as EpgViewUiState.Result
        assertEquals(listOf(Channel.Srf2), loaded.epgEvents.map { it.channel })
        assertEquals("Ski alpin", loaded.epgEvents.single().title.value)
        assertEquals(listOf("today"), days)

        // Back online: the day is fetched again; this time the answer fails and the error is shown.
        online.value = true
        // Going online triggered exactly one more call, for the same day.
        assertEquals(listOf("today", "today"), days)
        assertTrue((viewModel.uiState.value as EpgViewUiState.Error).error is HttpException)
        // Only the failed reload is reported. The first, successful load reported nothing.
        assertEquals(1, reported.size)
    }
}
