/*
 * Builds ResultsAllViewModel by hand from the app's own parts: the navigation API over OkHttp, the
 * preferences repository and the favourites use case. Its NetworkMonitor has an isOnline
 * MutableStateFlow that the test flips. The tests then watch uiStateAll move from Loading to Error
 * or Content. A recording ExceptionReporter collects reported exceptions for assertions, and
 * StandInProcess starts before each test so that the navigation API has a server to reach.
 */
package ch.srf.sport.result.all

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.sport.GetSportsWithContests
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.di.PreferencesModule
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests
import ch.srf.sport.sport.api.NavigationApi
import ch.srf.sport.sport.infrastructure.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * All results' error branch, which the start (always online) never takes: offline, all results give
 * way to the error, and the sports come back once the device is online again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllResultsTest {
    @Before
    fun startServer() = StandInProcess.start()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Collects every exception handed to reporter, in order. All the use cases built in model
     * share it.
     */
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) {
            reported += e
        }
    }
    /**
     * Starts offline. Each test sets it before or after building the model.
     */
    private val online = MutableStateFlow(false)

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so that
     * main-dispatcher collectors run. It returns the first value that satisfies done; otherwise it
     * returns the last read, which the caller's assertion then rejects.
     */
    private fun <T> settle(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(50)
        }
        return read()
    }

    /** The all-results view model as the app builds it, on the navigation API at [baseUrl]. */
    private fun model(baseUrl: String): ResultsAllViewModel {
        // The same navigation use case goes both to the view model and, through
        // GetSportsWithContests, to the favourites use case.
        val navigation = GetSportNavigation(
            ApiClient(baseUrl, OkHttpClient.Builder()).createService(NavigationApi::class.java) as NavigationApi,
            reporter,
        )
        // An install whose old push settings were migrated already.
        val legacy = LegacyPreferencesRepository(context)
        // commit writes synchronously, so the flag is stored before the repository reads it.
        legacy.store.edit().putBoolean("pushMigrated", true).commit()
        val preferences = SportUserPreferencesRepository(
            PreferencesModule.provideSportUserPreferencesRepository(context),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            legacy,
        )
        return ResultsAllViewModel(
            navigation,
            GetFavoriteSportsWithContests(GetSportsWithContests(navigation, reporter), preferences),
            object : NetworkMonitor {
                override val isOnline = online
            },
        )
    }

    @Test
    fun offlineTheErrorShowsUntilTheDeviceIsOnlineAgain() {
        val model = model("https://${StandInProcess.host}/v1/")
        // A collector on the main dispatcher keeps uiStateAll observed, as a shown screen would.
        // It is cancelled at the end of the test.
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiStateAll.collect {} }

        // Offline, the first state after Loading must be Error.
        assertTrue(settle({ model.uiStateAll.value }) { it !is ResultsAllUiState.Loading } is ResultsAllUiState.Error)

        // Setting the flow to true must lead on to Content without rebuilding the model.
        online.value = true
        val content = settle({ model.uiStateAll.value }) { it is ResultsAllUiState.Content } as ResultsAllUiState.Content
        // The sport keys in the order the navigation data lists them.
        assertEquals(listOf("football", "hockey", "tennis"), content.sportNavigation.map { it.sport.key.value })
        // Recovering from the offline state reports no exception.
        assertEquals(emptyList<Throwable>(), reported)
        screen.cancel()
    }

    @Test
    fun theErrorShowsWhenTheSportsCannotBeLoaded() {
        // Online, but nothing answers at the navigation's address.
        online.value = true
        // Port 1 on the loopback address refuses the connection, so the request fails.
        val model = model("http://127.0.0.1:1/v1/")
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiStateAll.collect {} }

        // The failure must end in Error rather than leave the state at Loading.
        assertTrue(settle({ model.uiStateAll.value }) { it !is ResultsAllUiState.Loading } is ResultsAllUiState.Error)
        screen.cancel()
    }
}
