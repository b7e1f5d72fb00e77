package ch.srf.sport.result.daily

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.sport.GetSportsWithContests
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.event.GetEvents
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.di.PreferencesModule
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.result.favorite.AddContestToFavorites
import ch.srf.sport.result.favorite.AllFavoriteSports
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests
import ch.srf.sport.result.favorite.suggestion.DisableFavoritesSuggestion
import ch.srf.sport.result.getContests
import ch.srf.sport.sport.api.NavigationApi
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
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
 * Job 15: today's results split into the games of the favourite contests (live and planned) and
 * the other live games, each under its sport.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyResultsTest {
    @Before
    fun startServer() = StandInProcess.start()

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) {
            reported += e
        }
    }

    @Test
    fun favouriteGamesFirstThenTheOtherLiveGames() = runBlocking {
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText("""{"sportApiHost":"${StandInProcess.host}","eventApiHost":"${StandInProcess.host}","swissTxtCdnHost":"cdn.example"}""")
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        val config = RemoteConfigClient(SportFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
        val sportApi = SportApiClient("https://${config.sportApiHost}/v1/", OkHttpClient.Builder())
        val navigation = GetSportNavigation(sportApi.createService(NavigationApi::class.java) as NavigationApi, reporter)
        // An install whose old push settings were migrated already.
        val legacy = LegacyPreferencesRepository(context)
        legacy.store.edit().putBoolean("pushMigrated", true).commit()
        val preferences = SportUserPreferencesRepository(
            PreferencesModule.provideSportUserPreferencesRepository(context),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            legacy,
        )
        AddContestToFavorites(preferences, DisableFavoritesSuggestion(preferences))(listOf(navigation().first().items.getContests().first()))
        val sportsWithContests = GetSportsWithContests(navigation, reporter)
        val model = ResultsDailyViewModel(
            LocalDate.now(),
            sportsWithContests,
            GetEvents(
                OkHttpClient.Builder(),
                navigation,
                sportApi.createService(EventItemApi::class.java) as EventItemApi,
                EventApiClient("https://${config.eventApiHost}/v2/", OkHttpClient.Builder()).createService(EventApi::class.java),
                preferences,
                reporter,
                config,
            ),
            GetFavoriteSportsWithContests(sportsWithContests, preferences),
            AllFavoriteSports(sportsWithContests, preferences),
            object : NetworkMonitor {
                override val isOnline = MutableStateFlow(true)
            },
            preferences,
        )
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.collect {} }
        var state: ResultsDailyUiState = ResultsDailyUiState.Loading
        for (attempt in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.uiState.value
            if (state is ResultsDailyUiState.Content && state.dailyEventData.favoriteEvents.isNotEmpty()) break
            Thread.sleep(50)
        }
        val content = state as ResultsDailyUiState.Content
        assertTrue(content.hasFavorites)
        assertEquals(
            listOf("football" to listOf(1001, 1006)),
            content.dailyEventData.favoriteEvents.map { it.sport.key.value to it.events.map { event -> event.id }.sorted() },
        )
        assertEquals(
            listOf("hockey" to listOf(1002), "tennis" to listOf(1003)),
            content.dailyEventData.events.map { it.sport.key.value to it.events.map { event -> event.id } }.sortedBy { it.first },
        )
        screen.cancel()
    }
}
